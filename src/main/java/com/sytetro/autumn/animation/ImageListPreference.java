/*
 * A list preference whose dialog shows a picture beside each entry. The constructor reads a string
 * array of drawable paths named by the entryImages attribute and turns each path into a drawable
 * id. onPrepareDialogBuilder passes those ids and the entry names to ImageArrayAdapter, which
 * checks the row of the stored value.
 */
package com.sytetro.autumn.animation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.sytetro.autumn.R;

public class ImageListPreference extends ListPreference {
    private int[] resourceIds;

    public ImageListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        resourceIds = null;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageListPreference);
        // The styleable holds one attribute, so with entryImages set the count is 1 and ix is 0.
        int ix = a.getIndexCount() - 1;
        int entryImages = a.getResourceId(ix, -1);
        String resList[] = context.getResources().getStringArray(entryImages);
        resourceIds = new int[resList.length];

        // Resolve each "res/drawable/name.ext" entry to its drawable resource id
        for(int i = 0; i < resList.length; i++){
            String entry = resList[i];
            // For "res/drawable/leaves_1.png" the substring is "drawable/leaves_1", and
            // getIdentifier accepts this type/name form when the type argument is null.
            resourceIds[i] = context.getResources().getIdentifier(
                    entry.substring(entry.indexOf('/')+1, entry.lastIndexOf('.')),
                    null,
                    context.getPackageName());
        }
        a.recycle();
    }


    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // A missing key falls back to "1", and an unmatched value gives index -1, so no row is
        // checked.
        builder.setAdapter(new ImageArrayAdapter(getContext(), R.layout.listitem, getEntries(),
                        resourceIds, this.findIndexOfValue(getSharedPreferences().getString(getKey(), "1"))),
                this);
        super.onPrepareDialogBuilder(builder);

    }

}
