package com.sytetro.autumn.animation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.sytetro.autumn.R;

/**
 * Dialog adapter that pairs each entry name with a drawable. resourceIds must be at least as long
 * as the entry array, or getView goes out of bounds.
 */
public class ImageArrayAdapter extends ArrayAdapter<CharSequence> {
    private int index;
    private int[] resourceIds;

    /**
     * Constructor for the adapter
     * @param context            the context to be used
     * @param layoutId            the resource id of the listitem layout
     * @param stringArray   the array of entry names
     * @param nIds                the array of resources ids
     * @param i                the current index
     */
    public ImageArrayAdapter(Context context, int layoutId, CharSequence[] stringArray,
                             int[] nIds, int i) {
        super(context, layoutId, stringArray);
        index = i;
        resourceIds = nIds;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflate the layout from the source defined
        LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
        // The context must be an Activity or the cast fails. A new row is inflated on every call
        // and convertView is never reused.
        View view = inflater.inflate(R.layout.listitem, parent, false);

        // Assign the image to the The ImageView
        ImageView icon = view.findViewById(R.id.imageview);
        icon.setImageResource(resourceIds[position]);

        // Assign the name of the entry to the CheckedTextView
        CheckedTextView text = view.findViewById(R.id.check);
        text.setText(getItem(position));

        // Check the item if its the same that it's represented by the index
        // (the item that it's already assigned)
        if (position == index) {
            // Only the row at index is checked. An index of -1, from an unmatched value, leaves
            // every row unchecked.
            text.setChecked(true);
        }

        return view;
    }

}
