package com.sytetro.autumn.animation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.sytetro.autumn.R;

public class ImageListPreferenceFree extends ListPreference {
    private int[] resourceIds;
    private Context context;

    public ImageListPreferenceFree(Context context, AttributeSet attrs) {
        super(context, attrs);
        resourceIds = null;
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageListPreference);
        // This uses the same single-attribute lookup as ImageListPreference. An absent attribute
        // makes getStringArray fail.
        int ix = a.getIndexCount() - 1;
        int entryImages = a.getResourceId(ix, -1);
        String[] resList = context.getResources().getStringArray(entryImages);
        resourceIds = new int[resList.length];

        // Resolve each "res/drawable/name.ext" entry to its drawable resource id
        for(int i = 0; i < resList.length; i++){
            String entry = resList[i];
            // The text between the first '/' and the last '.' becomes a "type/name" identifier. An
            // entry lacking either character makes substring throw.
            resourceIds[i] = context.getResources().getIdentifier(
                    entry.substring(entry.indexOf('/')+1, resList[i].lastIndexOf('.')),
                    null,
                    context.getPackageName());
        }
        a.recycle();
    }

    /**
     * The rows of ImageListPreference's dialog, with a button to the market and one that closes.
     */
    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        builder.setAdapter(new ImageArrayAdapter(getContext(), R.layout.listitem, getEntries(),
                        resourceIds, this.findIndexOfValue(getSharedPreferences().getString(getKey(), "1"))),
                this);
        super.onPrepareDialogBuilder(builder);
        builder.setPositiveButton(R.string.open_app, new MarketClickListener());
        builder.setNegativeButton(R.string.close, new CancelClickListener());
    }

    class MarketClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Starting the activity throws ActivityNotFoundException when nothing handles market
            // URIs.
            Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(
                    "market://details?id=com.sytetro.autumn"));
            context.startActivity(marketIntent);
        }

    }
    class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // cancel, unlike dismiss, also fires any cancel listener set on the dialog.
            dialog.cancel();
        }

    }

}
