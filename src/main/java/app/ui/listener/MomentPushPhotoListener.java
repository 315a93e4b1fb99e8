/*
 * Gallery callbacks for MomentPushActivity: the add tile opens picture selection when camera
 * permission is held and otherwise requests it with request code 4; delete removes one picture and
 * refreshes the adapter.
 */
package app.ui.listener;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import app.ui.adapter.GalleryAdapter;
import com.melvilia.toparcade.ui.activity.MomentPushActivity;

public class MomentPushPhotoListener implements GalleryAdapter.OnGalleryListener {

    public final MomentPushActivity me;

    public MomentPushPhotoListener(MomentPushActivity me) {
        this.me = me;
    }

    @Override
    public void onAddClick() {
        me.pictureUris.size();
        if (androidx.core.content.ContextCompat.checkSelfPermission(me.mContext
                , Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The cast requires mContext to be an Activity; in this branch selectPicture is not
            // called.
            ActivityCompat.requestPermissions((Activity) me.mContext, new String[]
                    {Manifest.permission.CAMERA}, 4);
        } else {
            me.selectPicture();
        }
    }

    @Override
    public void delete(int position) {
        // remove(int) removes by index, so an out-of-range position throws; the adapter then gets
        // the same list and redraws.
        me.pictureUris.remove(position);
        me.pictureAdapter.uris = me.pictureUris;
        me.pictureAdapter.notifyDataSetChanged();
    }
}
