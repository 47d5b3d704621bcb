/*
 * Gson type token that captures the generic ArrayList of ErrorEntity.LogicError for
 * deserialization.
 */
package app.di;

import com.google.gson.reflect.TypeToken;
import com.mivotor.invoices.data.entities.ErrorEntity;

import java.util.ArrayList;

public final class LogicErrorListType extends TypeToken<ArrayList<ErrorEntity.LogicError>>
{
}
