/*
 * Sample result producer that uses the base fragment's publishing unchanged.
 */
package com.braterel.core.fragment.result.sample

import com.braterel.core.fragment.SaldoCoreFragment

class FragmentB: SaldoCoreFragment()
