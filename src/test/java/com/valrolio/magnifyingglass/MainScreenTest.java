/*
 * Exercises the main screen end to end on the device AppHost builds. Buttons are pressed through
 * touch events, the flash through performClick, and camera state is read from Robolectric's camera
 * shadow. takePicture feeds a real JPEG to the screen's picture callback, and fingers and
 * pointerDown build multi-touch events for the picture's gestures.
 */
package com.valrolio.magnifyingglass;

import static com.valrolio.magnifyingglass.AppHost.press;
import static com.valrolio.magnifyingglass.AppHost.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import magnifier.RulerView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    MagnifyingGlass glass;

    @Before
    public void start() {
        glass = AppHost.start();
    }

    @Test
    public void startShowsPreviewRulerAndControlsAndAsksForPermissions() {
        assertTrue(glass.surfaceView.isShown());
        assertTrue(glass.picLayout.isShown());
        assertFalse(glass.saveLayout.isShown());
        assertEquals(0, ((RulerView) glass.cmInch1Layout.getChildAt(0)).mode);
        assertTrue(glass.cmInch1Layout.isShown());
        // The screen asks for its permissions with request code 1, which
        // onRequestPermissionsResult must get back.
        assertEquals(1, shadowOf(glass).getLastRequestedPermission().requestCode);
        assertTrue(shadowOf(glass.camera).isPreviewing());
        // Matches the 90 degrees that AppHost gives the camera's info.
        assertEquals(90, shadowOf(glass.camera).getDisplayOrientation());
        // The zoom bar's maximum comes from the camera's max-zoom of 2.
        assertEquals(2, glass.zoomProgress.getMax());
    }

    @Test
    public void grantedPermissionsRestartTheScreenAndADenialLeavesIt() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; one denial leaves the screen as it
        // is.
        glass.onRequestPermissionsResult(1, permissions, new int[]{0, -1});
        assertFalse(glass.isFinishing());
        // With both granted, the screen finishes and starts itself again.
        glass.onRequestPermissionsResult(1, permissions, new int[]{0, 0});
        assertTrue(glass.isFinishing());
        assertEquals(MagnifyingGlass.class.getName(), shadowOf(glass).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void zoomStepsWithinItsRangeAndShowsTheZoomReadBack() {
        // At zoom 0 the minus button stays at 0, and three presses of plus stop at the maximum of
        // 2.
        press(glass.zoomMinusLayout);
        assertEquals(0, glass.camera.getParameters().getZoom());
        press(glass.zoomPlusLayout);
        press(glass.zoomPlusLayout);
        press(glass.zoomPlusLayout);
        assertEquals(2, glass.camera.getParameters().getZoom());
        assertEquals("2", glass.valueText.getText().toString());
        assertEquals(2, glass.zoomProgress.getProgress());
        // The text and the bar show the zoom read back from the camera, here 1.
        press(glass.zoomMinusLayout);
        assertEquals("1", glass.valueText.getText().toString());
        assertEquals(1, glass.zoomProgress.getProgress());
    }

    @Test
    public void focusAutofocusesOnlyWhereTheCameraSupportsAuto() {
        Camera.Parameters parameters = glass.camera.getParameters();
        // With only fixed focus offered, pressing focus must not start autofocus.
        shadowOf(parameters).setSupportedFocusModes("fixed");
        glass.camera.setParameters(parameters);
        press(glass.focusLayout);
        assertFalse(shadowOf(glass.camera).hasRequestedAutoFocus());
        shadowOf(parameters).setSupportedFocusModes("auto", "fixed");
        glass.camera.setParameters(parameters);
        // Once auto is offered, the centre focus button sets the mode to auto and starts
        // autofocus.
        press(glass.focusCenterLayout);
        assertEquals("auto", glass.camera.getParameters().getFocusMode());
        assertTrue(shadowOf(glass.camera).hasRequestedAutoFocus());
    }

    @Test
    public void flashTogglesTheTorchAndItsImage() {
        // The flash button has a click listener, OnClickDispatcher, so it is clicked rather than
        // pressed.
        glass.flashLayout.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, glass.camera.getParameters().getFlashMode());
        // The background is checked by the drawable resource it was made from.
        assertEquals(R.drawable.flashledonx, shadowOf(glass.flashLayout.getBackground()).getCreatedFromResId());
        glass.flashLayout.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, glass.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.flashledoffx, shadowOf(glass.flashLayout.getBackground()).getCreatedFromResId());
    }

    @Test
    public void pictureIsShownForReviewWithTheFlashOff() throws Exception {
        // The torch is on before the picture, and taking it turns the flash off.
        glass.flashLayout.performClick();
        takePicture(40, 30);
        assertEquals(40, ((BitmapDrawable) glass.pictureView.getDrawable()).getBitmap().getWidth());
        assertEquals(40, glass.cachedBitmap.getWidth());
        // The callback restarted the preview that takePicture stopped.
        assertTrue(shadowOf(glass.camera).isPreviewing());
        assertTrue(glass.pictureView.isShown());
        assertTrue(glass.viewLayout.isShown());
        // In review mode the picture and the tool box are shown, save is enabled and the take
        // button is hidden.
        assertTrue(glass.saveLayout.isEnabled());
        assertFalse(glass.picLayout.isShown());
        assertFalse(glass.flashOn);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, glass.camera.getParameters().getFlashMode());
    }

    @Test
    public void oneTwoAndThreeFingersMoveScaleAndRotateThePicture() throws Exception {
        takePicture(40, 30);
        View picture = glass.pictureView;
        Matrix expected = new Matrix(glass.pictureView.getImageMatrix());
        // One finger moving from (10, 10) to (30, 50) moves the picture by (20, 40).
        touch(picture, MotionEvent.ACTION_DOWN, 10, 10);
        touch(picture, MotionEvent.ACTION_MOVE, 30, 50);
        touch(picture, MotionEvent.ACTION_UP, 30, 50);
        expected.postTranslate(20, 40);
        assertMatrix(expected);
        fingers(picture, MotionEvent.ACTION_DOWN, 100, 100);
        // Two fingers 100 apart spread to 150 apart: a scale of 150 / 100 = 1.5 about (150, 100),
        // their midpoint when the second finger landed.
        fingers(picture, pointerDown(1), 100, 100, 200, 100);
        fingers(picture, MotionEvent.ACTION_MOVE, 100, 100, 250, 100);
        fingers(picture, MotionEvent.ACTION_UP, 100, 100, 250, 100);
        expected.postScale(1.5f, 1.5f, 150, 100);
        assertMatrix(expected);
        // The three-finger gesture starts fresh, and the third finger stays at (50, 50)
        // throughout.
        fingers(picture, MotionEvent.ACTION_DOWN, 0, 0);
        fingers(picture, pointerDown(1), 0, 0, 100, 0);
        fingers(picture, pointerDown(2), 0, 0, 100, 0, 50, 50);
        fingers(picture, MotionEvent.ACTION_MOVE, 0, 0, 0, 100, 50, 50);
        // The first two fingers' line turned a quarter, around their midpoint when the second landed.
        expected.postRotate(90, 50, 0);
        assertMatrix(expected);
    }

    @Test
    public void saveWritesTheShownPictureThroughMediaStoreAndOpensIt() throws Exception {
        takePicture(40, 30);
        // The save is a MediaStore insert into Pictures/MagnifyingGlass, followed by a toast and a
        // viewer for the new image.
        press(glass.saveLayout);
        ContentValues values = shadowOf(glass.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/MagnifyingGlass", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        Intent view = shadowOf(glass).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
    }

    @Test
    public void saveToFileWritesTheAppsPicturesFolder() {
        // The method is called on the class, not the instance, and the file is named after the
        // screen's timestamp field plus .jpg.
        MagnifyingGlass.saveBitmapToFile(glass, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The app's own external Pictures folder holds a MagnifyingGlass subfolder.
        File folder = new File(glass.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MagnifyingGlass");
        assertTrue(new File(folder, glass.timestamp + ".jpg").length() > 0);
    }

    @Test
    public void saveWithNoPictureReportsTheFailure() {
        // Robolectric's camera hands over no data, and a real decoder finds no picture in it.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The picture is taken through the real button path, so the screen's callback gets the
        // camera's empty data.
        press(glass.picLayout);
        press(glass.saveLayout);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image not saved"));
        // A failed save opens no viewer.
        assertNull(shadowOf(glass).getNextStartedActivity());
    }

    @Test
    public void cropSetsThePictureUnderTheFrameAsItsBackgroundAndEnablesItsSave() throws Exception {
        // Before any crop, the crop save starts nothing.
        press(glass.saveCropLayout);
        assertNull(shadowOf(glass).getNextStartedActivity());
        // The picture is 320 by 470, the size AppHost gives surfaceChanged.
        takePicture(320, 470);
        press(glass.cropLayout);
        Bitmap crop = ((BitmapDrawable) glass.cropView.getBackground()).getBitmap();
        // The background is cut to the frame's own size in pixels.
        assertEquals(glass.cropView.getWidth(), crop.getWidth());
        assertEquals(glass.cropView.getHeight(), crop.getHeight());
        assertTrue(glass.saveCropLayout.isEnabled());
    }

    @Test
    public void saveCropSavesTheCropAndClearRemovesIt() throws Exception {
        takePicture(320, 470);
        press(glass.cropLayout);
        press(glass.saveCropLayout);
        // There is exactly one insert, the crop's, because no full picture was saved first.
        assertEquals(1, shadowOf(glass.getContentResolver()).getInsertStatements().size());
        assertEquals(Intent.ACTION_VIEW, shadowOf(glass).getNextStartedActivity().getAction());
        press(glass.clearLayout);
        // Clear removes the crop's background entirely.
        assertNull(glass.cropView.getBackground());
    }

    @Test
    public void closeReturnsToTheLiveControlsWithSavesDisabled() throws Exception {
        takePicture(320, 470);
        press(glass.cropLayout);
        press(glass.closeLayout);
        // Close empties the picture view and returns to the live controls and the rectangle view.
        // It disables both saves until the next picture.
        assertNull(((BitmapDrawable) glass.pictureView.getDrawable()).getBitmap());
        assertFalse(glass.pictureView.isShown());
        assertFalse(glass.viewLayout.isShown());
        assertTrue(glass.picLayout.isShown());
        assertTrue(glass.leftTopView.isShown());
        assertFalse(glass.saveLayout.isEnabled());
        assertFalse(glass.saveCropLayout.isEnabled());
    }

    @Test
    public void rulerSwitchesToInchAndBackToCm() {
        press(glass.cmLayout);
        // Pressing cm swaps which ruler layout shows, and the inch ruler is mode 1.
        assertTrue(glass.cmInch2Layout.isShown());
        assertFalse(glass.cmInch1Layout.isShown());
        assertEquals(1, ((RulerView) glass.cmInch2Layout.getChildAt(0)).mode);
        press(glass.cmLayout);
        assertTrue(glass.cmInch1Layout.isShown());
        assertFalse(glass.cmInch2Layout.isShown());
        // After switching back, the metric ruler checked is the layout's second child.
        assertEquals(0, ((RulerView) glass.cmInch1Layout.getChildAt(1)).mode);
    }

    @Test
    public void rulerNumbersTheCentimetresAndTheInches() {
        // Height 250 at 10 px per mm puts ticks at 0, 10, …, 250. Numbers fall at ticks 10 and 20,
        // giving 1 and 2, and tick 0 has none.
        assertEquals("[1, 2]", numbers(new RulerView(glass, 10, 2, 0)).toString());
        // At 2 px per 1/32 inch the ticks run from 0 to 125. Numbers fall at 32, 64 and 96, giving
        // 1, 2 and 3; tick 128 would sit at 256, past the edge.
        assertEquals("[1, 2, 3]", numbers(new RulerView(glass, 10, 2, 1)).toString());
    }

    @Test
    public void theToolBoxFollowsTheFingerOnItsHandle() throws Exception {
        takePicture(40, 30);
        float x = glass.viewLayout.getX();
        float y = glass.viewLayout.getY();
        // The finger on the handle moves by (60 - 10, 90 - 10) = (50, 80), and after 100 ms of
        // main-looper time the tool box has moved by the same.
        touch(glass.moveLayout, MotionEvent.ACTION_DOWN, 10, 10);
        touch(glass.moveLayout, MotionEvent.ACTION_MOVE, 60, 90);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(x + 50, glass.viewLayout.getX(), 0.01);
        assertEquals(y + 80, glass.viewLayout.getY(), 0.01);
    }

    @Test
    public void theFingerMarksARectangleOnThePreview() {
        // The down sets the left-top corner and the move the right-bottom one, in the Rect the
        // screen holds as recRect.
        touch(glass.leftTopView, MotionEvent.ACTION_DOWN, 10, 20);
        touch(glass.leftTopView, MotionEvent.ACTION_MOVE, 100, 200);
        assertEquals(new Rect(10, 20, 100, 200), glass.recRect);
    }

    @Test
    public void linksOpenTheLinksPageWithTheFlashOff() {
        glass.flashLayout.performClick();
        // Opening the links page first turns the flash off, and the page is started for a result.
        press(glass.abbLayout);
        assertEquals(Abb.class.getName(), shadowOf(glass).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(glass.flashOn);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, glass.camera.getParameters().getFlashMode());
    }

    @Test
    public void backSendsTheAppToTheBackground() {
        // Back moves the task to the background instead of finishing the screen.
        glass.onBackPressed();
        assertTrue(shadowOf(glass).isTaskMovedToBack());
        assertFalse(glass.isFinishing());
    }

    // The camera takes a picture; Robolectric's hands over no data, so the JPEG comes as a real camera's would.
    private void takePicture(int width, int height) throws Exception {
        // Pressing the take button puts the screen in review mode; stopping the preview then does
        // what a real capture does.
        press(glass.picLayout);
        glass.camera.stopPreview();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An all-black JPEG of width × height from ImageIO, fed straight into the screen's picture
        // callback.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        glass.pictureCallback.onPictureTaken(jpeg.toByteArray(), glass.camera);
    }

    private void assertMatrix(Matrix expected) {
        float[] want = new float[9];
        float[] have = new float[9];
        expected.getValues(want);
        glass.pictureView.getImageMatrix().getValues(have);
        // All nine matrix values must agree within 0.001.
        assertArrayEquals(want, have, 0.001f);
    }

    private static int pointerDown(int index) {
        // The pointer's index goes into the action's index bits: index 2 gives ACTION_POINTER_DOWN
        // (5) | 2 << 8 = 0x205.
        return MotionEvent.ACTION_POINTER_DOWN | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    private static void fingers(View view, int action, float... xy) {
        // xy holds one x, y pair per finger, and finger i gets pointer id i.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are 0 and precision is 1 on both axes. Meta state, buttons,
        // device, edge flags, source and flags are all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static List<String> numbers(RulerView ruler) {
        // A 40 by 250 layout gives the ruler its width and height without a window.
        ruler.layout(0, 0, 40, 250);
        Canvas canvas = new Canvas();
        ruler.draw(canvas);
        List<String> numbers = new ArrayList<>();
        // Robolectric's canvas shadow records each drawText, so the list holds the numbers in
        // drawing order.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            numbers.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return numbers;
    }
}
