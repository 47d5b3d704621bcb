/*
 * Click listener that only dismisses the dialog, whichever button was clicked.
 */
package app.clientedit;

import android.content.DialogInterface;

public final class PositiveDialogListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
