/*
 * Handles a tap on a theme row in ThemePicker's dialog. When AppUtils.isUnlocked reports false,
 * rows past the fifth show an unlock prompt whose positive button opens the unlock page through
 * UnlockClickListener, and the chooser stays open. Otherwise the chooser is dismissed and the
 * tapped ThemeItem goes to the callback.
 */
package com.s8.s8launcher.galaxys88.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.DialogHelper;

import java.util.ArrayList;

final class ThemeItemClickListener implements AdapterView.OnItemClickListener
{
    final ThemePicker owner;
    final Context context;
    final AlertDialog dialog;
    final ThemeSelectionCallback callback;
    final ArrayList items;

    ThemeItemClickListener(ThemePicker owner, Context context, AlertDialog dialog,
                                  ThemeSelectionCallback callback, ArrayList items)
    {
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Positions 0 to 4 are free: position 5, the sixth row, opens the prompt unless the unlock
        // check passes.
        if ((position > 4) && !AppUtils.isUnlocked(this.context, "", ""))
        {
            ThemePicker themePicker = this.owner;
            Context context = this.context;

             AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131558579);
             {
                builder.setTitle(2131230900);
                builder.setMessage(context.getString(2131230892) + context.getString(2131231091));
                builder.setPositiveButton(2131231092, new UnlockClickListener(
                        themePicker, context));
                // A null listener makes the negative button simply close the prompt.
                builder.setNegativeButton(2131230833, null);
                DialogHelper.showBuilder(context, builder);
                return;
            }
        }
        // Dismissing first means the callback runs with the chooser already closed.
        DialogHelper.dismissDialog(dialog);
           // items must be the same list the adapter shows, so that position indexes the tapped
           // ThemeItem.
           callback.onSelected(items.get(position));
    }
}
