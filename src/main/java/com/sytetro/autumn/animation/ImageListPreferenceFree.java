/*
 * Extends the image-list dialog with two buttons. The positive button opens the app's store page
 * through a market: URI, and the negative button cancels the dialog. Both are inner listeners that
 * use the saved context.
 */
package com.sytetro.autumn.animation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import com.sytetro.autumn.R;

/**
 * An ImageListPreference whose dialog also has a button to the market and one that closes.
 */
public class ImageListPreferenceFree extends ImageListPreference {
    /**
     * Kept so the inner MarketClickListener can start the store activity.
     */
    private Context context;

    public ImageListPreferenceFree(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // The parent runs first because ListPreference clears the positive button while it
        // prepares the dialog, so setting it earlier would lose it.
        super.onPrepareDialogBuilder(builder);
        builder.setPositiveButton(R.string.open_app, new MarketClickListener());
        builder.setNegativeButton(R.string.close, new CancelClickListener());
    }

    class MarketClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(
                    "market://details?id=com.sytetro.autumn"));
            context.startActivity(marketIntent);
        }

    }
    class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }

    }

}
