/*
 * Shows a single-choice ListView in the DialogTheme style and routes taps through
 * ChoiceClickListener to the public listener. initialize must run before setChoices or
 * getListView, because it creates list, which is null until then.
 */
package com.s8.s8launcher.galaxys88.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.s8.s8launcher.galaxys88.R;

import java.util.List;

/** A list of choices with the current one checked; a tap closes it and goes to the listener. */
public class ChoiceDialog extends Dialog {
    public AdapterView.OnItemClickListener listener;
    ListView list;

    public ChoiceDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public void initialize() {
        list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setContentView(list);
        list.setOnItemClickListener(new ChoiceClickListener(this));
    }

    public ListView getListView() {
        return list;
    }

    /**
     * selected is an index into choices and becomes the checked row; for example, 2 checks the
     * third string.
     */
    public void setChoices(List<String> choices, int selected) {
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, choices));
        list.setItemChecked(selected, true);
    }
}
