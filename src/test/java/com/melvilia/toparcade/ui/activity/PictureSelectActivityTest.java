/*
 * Drives the picture picker through its album route. The helper launches the picker for result
 * from a plain activity, builds it from the captured intent, and taps the album entry of the
 * dialog it shows. Each test then feeds results back through the Robolectric shadow, first for the
 * pick request and then for the crop request, and checks what the picker returns to its caller.
 * The shadow goes out through a one-element array because the helper already returns the activity.
 */
package com.melvilia.toparcade.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.melvilia.toparcade.R;
import com.melvilia.toparcade.ui.activity.picture.PictureBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PictureSelectActivityTest {
    /** Opens the picker as the profile screen does for its icon (request 21, with cropping) and picks the album. */
    private PictureSelectActivity pickFromTheAlbum(ShadowActivity[] picker) {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        PictureSelectActivity.startPictureSelectActivity(profile, null, true, 21);
        ShadowActivity.IntentForResult open = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(21, open.requestCode);
        PictureSelectActivity activity = Robolectric.buildActivity(PictureSelectActivity.class, open.intent).setup().get();
        // The picker opens this choice dialog on start, and the album tap is what starts the
        // ACTION_PICK request that each test reads next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // The shadow is taken after the tap, so the caller sees the requests started by the album
        // choice.
        picker[0] = shadowOf(activity);
        return activity;
    }

    @Test
    public void anAlbumPictureIsCroppedAndHandedBack() {
        ShadowActivity[] picker = new ShadowActivity[1];
        PictureSelectActivity activity = pickFromTheAlbum(picker);
        ShadowActivity.IntentForResult pick = picker[0].getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        Uri chosen = Uri.parse("content://media/external/images/media/7");
        // receiveResult is handed the same intent the picker started, so Robolectric can match it
        // to the pending request; the data URI is the image the gallery returns.
        picker[0].receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        ShadowActivity.IntentForResult crop = picker[0].getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request works on the picked URI directly and carries it as its data.
        assertEquals(chosen, crop.intent.getData());

        // The crop answer carries no data, so the handed-back picture must come from the output
        // extra the picker put on its own crop request.
        picker[0].receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, picker[0].getResultCode());
        PictureBean picture = picker[0].getResultIntent().getParcelableExtra("picture_result");
        assertEquals(crop.intent.getParcelableExtra("output"), picture.uri);
    }

    @Test
    public void aCancelledPickClosesThePickerWithNoPicture() {
        ShadowActivity[] picker = new ShadowActivity[1];
        PictureSelectActivity activity = pickFromTheAlbum(picker);
        // A cancelled pick with null data finishes the picker, and the result intent stays null,
        // so the caller receives no PictureBean.
        picker[0].receiveResult(picker[0].getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertNull(picker[0].getResultIntent());
    }
}
