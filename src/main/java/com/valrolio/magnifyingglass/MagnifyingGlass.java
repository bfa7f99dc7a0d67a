/*
 * Turns the rear camera into a live magnifier on a SurfaceView, with a ruler overlay scaled to the
 * screen's real density and a pan, pinch-zoom and rotate mode for a still picture, which can be
 * cropped and saved as a JPEG. onCreate binds the views, requests camera and storage permissions,
 * starts ad and consent setup, and gives each button a listener object that calls back into this
 * activity by a numeric code. The public camera field is opened in onResume and released in
 * onPause and surfaceDestroyed; surfaceChanged restarts the preview with the right orientation.
 * The gesture methods share matrix and point fields, and the save helpers are static and take the
 * activity as an argument.
 */
package com.valrolio.magnifyingglass;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ActionRunnable;
import androidx.appcompat.widget.FormBuilderParams;
import androidx.appcompat.widget.OnClickDispatcher;
import androidx.appcompat.widget.WebFormBuilder;

import magnifier.CameraEventListener;
import app.magnifier.ConsentFormLauncher;
import app.magnifier.DragTouchListener;
import app.magnifier.MagnifyingGlassButtonListener;
import app.magnifier.NoOpAutoFocusCallback;
import magnifier.RulerView;
import app.magnifier.SdkCallbackStub;

import callback.ConsentCallbacks;

import tasks.ExecutorHolder;

import base.BaseActivity;

import compat.PermissionRequester;

import ads.AdInitializer;

import config.RequestConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import logging.ErrorLogger;

import update.ConsentUpdateTask;

import consent.ConsentComponent;
import consent.ConsentHost;
import consent.FormCallback;
import consent.FormController;
import consent.FormData;
import consent.FormError;
import consent.FormRequester;
import consent.FormUtils;
import consent.FormWebView;
import consent.FormWebViewClient;

import adview.AdHolder;
import adview.AdWrapper;

import permissions.PermissionRequestTask;

import adclient.AdController;
import adclient.AdDelegate;

@SuppressLint({"NewApi", "SimpleDateFormat", "SdCardPath"})
@SuppressWarnings("deprecation")
public class MagnifyingGlass extends BaseActivity implements SurfaceHolder.Callback, View.OnTouchListener {

    // Set in onCreate; saveBitmapToFile shows its toasts through this reference, so a save has to
    // happen after onCreate has run.
    public static MagnifyingGlass instance;

    // Given to leftTopView through setRec in onCreate.
    public final Rect recRect = new Rect();
    public FrameLayout adContainer;
    public AdHolder adView;
    public ConsentComponent component;
    public ProgressBar zoomProgress;
    public TextView valueText;
    public Camera camera;
    public SurfaceView surfaceView;
    public RelativeLayout picLayout;
    public RelativeLayout focusLayout;
    public RelativeLayout zoomPlusLayout;
    public RelativeLayout zoomMinusLayout;
    public RelativeLayout cmInch1Layout;
    public RelativeLayout cmInch2Layout;
    public RelativeLayout cmLayout;
    public RelativeLayout cropLayout;
    public RelativeLayout closeCropLayout;
    public RelativeLayout saveCropLayout;
    public RelativeLayout flashLayout;
    public RelativeLayout focusCenterLayout;
    public RelativeLayout settingsLayout;
    public RelativeLayout viewLayout;
    public RelativeLayout dashLayout;
    public RelativeLayout moveLayout;
    public RelativeLayout saveLayout;
    public RelativeLayout rulerAllLayout;
    public RelativeLayout clearLayout;
    public RelativeLayout abbLayout;
    public RelativeLayout closeLayout;
    public ImageView pictureView;
    public Bitmap cachedBitmap;
    public SurfaceHolder surfaceHolder;
    public CropImg cropView;
    public Bitmap croppedBitmap;
    public TouchView leftTopView;

    // Starts TRUE, but onCreate sets it to FALSE before it builds the centimetre ruler.
    public Boolean inchShown = Boolean.TRUE;

    public String timestamp;
    // Screen pixels per millimetre along the vertical axis: ydpi / 25.4. For example, 420 dpi
    // gives about 16.54.
    public float pixelsPerMm;
    public LinearLayout linearLayout;

    // onCreate checks each entry; a null or empty entry makes it throw before any request is made.
    public final String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Has to come before the findViewById calls below, because they search this layout.
        setContentView(R.layout.form1);

        instance = this;
        // With portrait fixed, the display rotation read in onResume and surfaceChanged is
        // normally ROTATION_0.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AdInitializer.initialize(this, new SdkCallbackStub(1));

        adContainer = findViewById(R.id.ad_view_container);
        // View.post runs the action later on the UI thread, after onCreate has returned.
        adContainer.post(new ActionRunnable(20, this));

        // A template with testMode off is passed to the second constructor, and that result is
        // what the consent task receives.
        RequestConfiguration build = new RequestConfiguration();
        build.testMode = false;
        RequestConfiguration config = new RequestConfiguration(build);

        component = ConsentHost.get(this).componentProvider.get();
        ConsentFormLauncher launcher = new ConsentFormLauncher(this);
        ConsentCallbacks callbacks = new ConsentCallbacks();
        ExecutorHolder executorHolder = component.executorHolder;
        // The consent update runs on the component's executor, not inline in onCreate.
        executorHolder.executor.execute(new ConsentUpdateTask(executorHolder, this, config, launcher, callbacks));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the real physical dpi, not the density bucket, so the ruler marks match real
        // lengths.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        double ydpi = displayMetrics.ydpi;
        this.pixelsPerMm = (float) (ydpi / 25.4d);
        this.cmInch1Layout = findViewById(R.id.laycminch1);
        this.cmInch2Layout = findViewById(R.id.laycminch2);
        this.flashLayout = findViewById(R.id.btnflsh);
        this.abbLayout = findViewById(R.id.layabb);
        this.zoomPlusLayout = findViewById(R.id.layzomp);
        this.zoomMinusLayout = findViewById(R.id.layzomm);
        this.picLayout = findViewById(R.id.laypic);
        this.closeLayout = findViewById(R.id.layclose);
        this.rulerAllLayout = findViewById(R.id.layrullerall);
        this.settingsLayout = findViewById(R.id.layseting);
        this.focusLayout = findViewById(R.id.layfoc);
        this.focusCenterLayout = findViewById(R.id.layfocc);
        this.valueText = findViewById(R.id.txtvval);
        this.zoomProgress = findViewById(R.id.progzom);
        this.cmLayout = findViewById(R.id.laycm);
        this.cropLayout = findViewById(R.id.laycrop);
        this.closeCropLayout = findViewById(R.id.layclosecrop);
        this.pictureView = findViewById(R.id.imagepic);
        this.surfaceView = findViewById(R.id.mSurfaceView);
        this.cropView = findViewById(R.id.croprec);
        this.viewLayout = findViewById(R.id.layview);
        this.dashLayout = findViewById(R.id.laydash);
        this.moveLayout = findViewById(R.id.laymove);
        this.saveLayout = findViewById(R.id.laysave);
        this.leftTopView = findViewById(R.id.left_top_view);
        this.linearLayout = findViewById(R.id.linearLayout1);
        this.saveCropLayout = findViewById(R.id.layoutsve);
        this.clearLayout = findViewById(R.id.layoutclr);
        this.leftTopView.setRec(this.recRect);
        String[] permissions = this.requiredPermissions;
        int length = permissions.length;
        boolean allGranted = true;
        int i = 0;
        // Stops at the first permission that is not granted; allGranted stays true only if every
        // entry passes.
        while (true) {
            if (i >= length) {
                break;
            }
            String permission = permissions[i];
            if (permission == null) {
                throw new NullPointerException("permission must be non-null");
            }
            // Asks about this process's own pid and uid, which gives the same answer as checking
            // the app's own permission.
            if (checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
            i++;
        }
        // Requests only when something is missing, and first rejects null or empty names across
        // the whole array.
        if (!allGranted) {
            for (String permission : permissions) {
                if (TextUtils.isEmpty(permission)) {
                    throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions)
                            + " must not contain null or empty values");
                }
            }
            // From Android M on, permissions are requested at run time; older versions post the
            // request task to the main looper instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionRequester.request(this, permissions);
            } else {
                new Handler(Looper.getMainLooper()).post(new PermissionRequestTask(permissions, this, 1, 0));
            }
        }
        SurfaceHolder holder = this.surfaceView.getHolder();
        this.surfaceHolder = holder;
        // Registers surfaceCreated, surfaceChanged and surfaceDestroyed, which start and release
        // the preview.
        holder.addCallback(this);
        this.surfaceView.setOnTouchListener(this);
        // The picture, crop and save controls start hidden; they belong to the still-picture mode.
        this.saveLayout.setVisibility(View.INVISIBLE);
        this.pictureView.setVisibility(View.INVISIBLE);
        this.closeCropLayout.setVisibility(View.INVISIBLE);
        this.viewLayout.setVisibility(View.INVISIBLE);
        this.dashLayout.setVisibility(View.INVISIBLE);
        this.leftTopView.setVisibility(View.INVISIBLE);
        this.pictureView.setOnTouchListener(this);
        // Overrides the field's default of true, so onTouch ignores every event until something
        // sets this flag back to true.
        this.touchEnabled = false;
        this.inchShown = Boolean.FALSE;
        // Starts in centimetre mode: the first ruler container is shown and the second is hidden.
        this.cmLayout.setBackgroundResource(R.drawable.cm);
        this.cmInch1Layout.setVisibility(View.VISIBLE);
        this.cmInch2Layout.setVisibility(View.INVISIBLE);
        double scale = this.pixelsPerMm;
        // The second argument works out to ydpi / 32, the pixels in 1/32 inch. For example, 420
        // dpi gives 13.125. The first argument is the same per-millimetre figure as pixelsPerMm.
        RulerView rulerView = new RulerView(getBaseContext(), scale, (scale * 25.4d) / 32.0d, 0);
        this.cmInch1Layout.addView(rulerView);
        // Two zeros switch off the activity transition animation.
        overridePendingTransition(0, 0);
        // leftTopView was hidden a few lines above and is shown again here.
        this.leftTopView.setVisibility(View.VISIBLE);
        this.saveCropLayout.setBackgroundResource(R.drawable.cropk);
        // Save-crop stays disabled until cropImage produces a cropped bitmap and enables it.
        this.saveCropLayout.setEnabled(false);
        this.saveLayout.setBackgroundResource(R.drawable.msavek);
        this.saveLayout.setEnabled(false);
        // Each button gets its own listener instance; the integer tells the shared listener class
        // which action this button stands for.
        this.saveCropLayout.setOnTouchListener(new MagnifyingGlassButtonListener(this, 7));
        this.clearLayout.setOnTouchListener(new MagnifyingGlassButtonListener(this, 8));

        this.cmLayout.setOnTouchListener(new MagnifyingGlassButtonListener(this, 9));
        this.cropLayout.setOnTouchListener(new MagnifyingGlassButtonListener(this, 10));
        this.closeLayout.setOnTouchListener(new MagnifyingGlassButtonListener(this, 11));
        this.saveLayout.setOnTouchListener(new MagnifyingGlassButtonListener(this, 0));
        this.moveLayout.setOnTouchListener(new DragTouchListener(this));
        this.focusCenterLayout.setOnTouchListener(new MagnifyingGlassButtonListener(this, 1));
        this.focusLayout.setOnTouchListener(new MagnifyingGlassButtonListener(this, 2));
        this.picLayout.setOnTouchListener(new MagnifyingGlassButtonListener(this, 3));
        this.zoomPlusLayout.setOnTouchListener(new MagnifyingGlassButtonListener(this, 4));
        this.zoomMinusLayout.setOnTouchListener(new MagnifyingGlassButtonListener(this, 5));
        // flashLayout gets a click dispatcher rather than a touch listener; its code 6 belongs to
        // OnClickDispatcher, which is a different class from the touch listener that abbLayout
        // gets with 6.
        this.flashLayout.setOnClickListener(new OnClickDispatcher(6, this));
        this.abbLayout.setOnTouchListener(new MagnifyingGlassButtonListener(this, 6));
    }

    @Override
    public final void onDestroy() {
        // Destroys the ad delegate before super.onDestroy; a RemoteException is logged and the
        // teardown goes on.
        AdWrapper adWrapper = this.adView;
        if (adWrapper != null) {
            AdController adController = adWrapper.controller;
            try {
                AdDelegate adDelegate = adController.delegate;
                if (adDelegate != null) {
                    adDelegate.destroy();
                }
            } catch (RemoteException e) {
                ErrorLogger.logException(e);
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Pauses the ad, then releases the camera and sets the field to null so onResume opens it
        // again.
        AdWrapper adWrapper = this.adView;
        if (adWrapper != null) {
            AdController adController = adWrapper.controller;
            try {
                AdDelegate adDelegate = adController.delegate;
                if (adDelegate != null) {
                    adDelegate.pause();
                }
            } catch (RemoteException e) {
                ErrorLogger.logException(e);
            }
        }
        super.onPause();
        Camera cam = this.camera;
        if (cam != null) {
            // The camera is released here so other apps can open it while this activity is in the
            // background.
            cam.release();
            this.camera = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdWrapper adWrapper = this.adView;
        if (adWrapper != null) {
            AdController adController = adWrapper.controller;
            try {
                AdDelegate adDelegate = adController.delegate;
                if (adDelegate != null) {
                    adDelegate.resume();
                }
            } catch (RemoteException e) {
                ErrorLogger.logException(e);
            }
        }
        // Does nothing on devices without a camera feature, and the camera field stays null.
        if (getPackageManager().hasSystemFeature("android.hardware.camera")) {
            // Opens the camera only if it is not already held. Camera.open() with no id picks the
            // first back-facing camera and returns null if there is none.
            if (this.camera == null) {
                try {
                    this.camera = Camera.open();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.camera = null;
                }
            }
            Camera cam = this.camera;
            // The preview starts only when both the camera and the holder set in onCreate exist;
            // otherwise surfaceCreated or surfaceChanged start it later.
            if (cam != null && this.surfaceHolder != null) {
                try {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    // Reads the mounting angle of camera id 0, which is taken to be the same
                    // camera Camera.open() returned.
                    Camera.getCameraInfo(0, cameraInfo);
                    // Turns the display rotation constant into degrees; any value not listed stays
                    // 0.
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    int degrees = 0;
                    if (rotation != Surface.ROTATION_0) {
                        if (rotation == Surface.ROTATION_90) {
                            degrees = 90;
                        } else if (rotation == Surface.ROTATION_180) {
                            degrees = 180;
                        } else if (rotation == Surface.ROTATION_270) {
                            degrees = 270;
                        }
                    }
                    int displayOrientation;
                    // A front camera's preview is mirrored, so the angle is subtracted from 360.
                    // For example, sensor 270 with display 0 gives (360 - 270) % 360 = 90. A back
                    // camera uses (sensor - display + 360) % 360, so sensor 90 in portrait gives
                    // 90.
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        displayOrientation = (360 - (cameraInfo.orientation + degrees) % 360) % 360;
                    } else {
                        displayOrientation = ((cameraInfo.orientation - degrees) + 360) % 360;
                    }
                    cam.setDisplayOrientation(displayOrientation);
                    // Exceptions from these calls are printed and swallowed, so a failure leaves a
                    // blank preview and does not crash the activity.
                    this.camera.setPreviewDisplay(this.surfaceHolder);
                    this.camera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Sends the task to the background instead of finishing, so the activity is not destroyed;
        // onPause still releases the camera.
        moveTaskToBack(true);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = true;
        if (requestCode == 1) {
            int length = grantResults.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                } else {
                    i++;
                }
            }
            if (granted) {
                Intent intent = getIntent();
                // Finishing and starting the same intent runs onCreate again, now with the
                // permissions granted, so the camera can open.
                finish();
                startActivity(intent);
                return;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    // After the form is dismissed it is loaded again; with consent stored, it is not shown.
    public final void onConsentChecked() {
        showWebForm();
    }

    // Has to be called on the main thread. It builds the web view for the cached consent form and
    // loads its HTML, or shows a FormError with code 3 when no form is cached.
    public final void showWebForm() {
        ConsentFormLauncher launcher = new ConsentFormLauncher(this);
        ConsentCallbacks callbacks = new ConsentCallbacks();

        FormRequester requester = ConsentHost.get(this).requesterProvider.get();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        } else {
            // The form comes from the requester's cache; this method never fetches a new one.
            FormData form = requester.cachedForm.get();
            if (form == null) {
                new FormError("No available form can be built.", 3).show();
            } else {
                FormBuilderParams params = requester.builderProvider.get();
                params.form = form;
                WebFormBuilder builder = new WebFormBuilder(params.host, form);
                FormController controller = builder.provider.get();

                FormWebView webView = controller.webViewProvider.get();
                controller.webView = webView;
                // Transparent background, and JavaScript is enabled for the form's HTML.
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new FormWebViewClient(webView));

                // The callback is stored on the controller before the page starts loading.
                controller.callbackRef.set(new FormCallback(launcher, callbacks));
                controller.webView.loadDataWithBaseURL(controller.formData.baseUrl, controller.formData.html, "text/html", "UTF-8", null);
                // Posts a controller action on the main handler 10000 ms, that is 10 seconds,
                // after the load begins.
                FormUtils.mainHandler.postDelayed(new ActionRunnable(15, controller), 10000L);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static void saveBitmapToFile(MagnifyingGlass mainActivity, Bitmap bitmap) {
        Date date = new Date();
        mainActivity.timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);

        String fileName = mainActivity.timestamp + ".jpg";
        File file = new File(mainActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MagnifyingGlass");
        // The result of mkdirs is not read; the exists check below decides whether the write is
        // tried at all.
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.exists()) {
            File imageFile = new File(file, fileName);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
                // Toasts go through the static instance and not through the mainActivity argument.
                Toast.makeText(instance, "Image Saved: " + imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                Toast.makeText(instance, "Image not saved\n" + e.toString(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(instance, "Directory not available.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Returns early when the surface is not ready yet; a later surfaceChanged call sets up the
        // preview.
        if (this.surfaceHolder.getSurface() == null) {
            return;
        }
        // The preview may not be running yet, so a failure to stop it is ignored. If camera is
        // null, the NullPointerException here and in the block below is caught, and the method
        // only prints it.
        try {
            this.camera.stopPreview();
        } catch (Exception ignored) {
        }
        try {
            Camera.Parameters parameters = this.camera.getParameters();
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            int degrees = 0;
            if (rotation != Surface.ROTATION_0) {
                if (rotation == Surface.ROTATION_90) {
                    degrees = 90;
                } else if (rotation == Surface.ROTATION_180) {
                    degrees = 180;
                } else if (rotation == Surface.ROTATION_270) {
                    degrees = 270;
                }
            }
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(0, cameraInfo);
            int orientation;
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                orientation = (360 - (cameraInfo.orientation + degrees) % 360) % 360;
            } else {
                orientation = ((cameraInfo.orientation - degrees) + 360) % 360;
            }
            // setRotation sets the rotation of captured JPEGs, and setDisplayOrientation sets the
            // rotation of the on-screen preview; both use the same angle.
            parameters.setRotation(orientation);
            this.camera.setDisplayOrientation(orientation);
            this.camera.setParameters(parameters);
            this.camera.setPreviewDisplay(this.surfaceHolder);
            this.camera.startPreview();
            Camera cam = this.camera;
            if (cam != null) {
                Camera.Parameters zoomParameters = cam.getParameters();
                // The zoom bar's range becomes the camera's zoom steps, 0 to getMaxZoom().
                this.zoomProgress.setMax(zoomParameters.getMaxZoom());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        try {
            Camera cam = this.camera;
            if (cam != null) {
                cam.setPreviewDisplay(holder);
                this.camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        Camera cam = this.camera;
        if (cam != null) {
            cam.release();
            this.camera = null;
        }
    }

    // Does nothing when no camera is open.
    public final void turnOffFlash() {
        if (this.camera != null) {
            Camera.Parameters camPara = this.camera.getParameters();
            camPara.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            this.camera.setParameters(camPara);
        }
    }

    // Switches to auto focus and starts one focus pass only if the camera supports "auto"; the
    // callback ignores the result.
    public static void enableAutoFocus(MagnifyingGlass mainActivity) {
        if (mainActivity.camera != null) {
            Camera.Parameters parameters = mainActivity.camera.getParameters();
            if (parameters.getSupportedFocusModes().contains("auto")) {
                parameters.setFocusMode("auto");
                mainActivity.camera.setParameters(parameters);
                mainActivity.camera.autoFocus(new NoOpAutoFocusCallback());
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if(!touchEnabled)return false;
        ImageView imageView = (ImageView) view;
        // MATRIX scale type is needed for setImageMatrix below to affect how the image is drawn.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        String[] eventNames = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
        StringBuilder eventInfo = new StringBuilder();
        // ACTION_MASK removes the pointer-index bits, leaving the plain action code used as the
        // index into eventNames.
        eventInfo.append("event ACTION_").append(eventNames[event.getAction() & MotionEvent.ACTION_MASK]);

        int action = event.getAction();
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN || (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
            // Shifting by ACTION_POINTER_INDEX_SHIFT gives the index of the pointer that went down
            // or up.
            eventInfo.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT).append(")");
        }

        eventInfo.append("[");
        for (int i = 0; i < event.getPointerCount(); i++) {
            eventInfo.append("#").append(i).append("(pid ").append(event.getPointerId(i)).append(")=")
                    .append((int) event.getX(i)).append(",").append((int) event.getY(i));

            if (i + 1 < event.getPointerCount()) {
                eventInfo.append(";");
            }
        }
        eventInfo.append("]");

        Log.d("Touch Events ---------", eventInfo.toString());
        switch(event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                // Takes the view's current matrix as the base and saves a copy, so later moves are
                // measured from this starting state.
                baseMatrix.set(imageView.getImageMatrix());
                savedMatrix.set(baseMatrix);
                startPoint.set(event.getX(), event.getY());
                Log.d("Touch", "mode=DRAG");
                touchMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger starts a pinch: its starting distance and midpoint are saved.
                // A third finger switches to rotation, which uses the midpoint saved at the
                // two-finger stage.
                if(event.getPointerCount() == 2){
                    oldDist = distanceOf(event);
                    Log.d("Touch", "oldDist="+oldDist);

                    savedMatrix.set(baseMatrix);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                    touchMode = 2;
                    Log.d("Touch", "mode=ZOOM");
                }else if(event.getPointerCount() == 3){
                    touchMode = 3;
                    oldRotation = angleOf(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any finger ends the gesture; the fingers left on screen do nothing until a
            // new ACTION_DOWN.
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                Log.d("Touch", "mode=NONE");
                break;
            case MotionEvent.ACTION_MOVE:
                if(touchMode==1){
                    // Starts again from the saved matrix each time, so the translation is the
                    // total offset from the first touch and does not pile up between events.
                    baseMatrix.set(savedMatrix);
                    baseMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                }else if(touchMode==2){
                    float newDist = distanceOf(event);
                    Log.d("Touch", "newDist="+newDist);
                    // Pinches closer than 5 px are skipped. Otherwise the scale is newDist /
                    // oldDist around the midpoint; for example, 100 px growing to 150 px gives
                    // 1.5.
                    if(newDist>5f){
                        this.baseMatrix.set(this.savedMatrix);
                        float sx = newDist/oldDist;
                        baseMatrix.postScale(sx, sx, midPoint.x, midPoint.y);
                    }
                }else if(touchMode==3){
                    newRotation = angleOf(event);
                    // Rotation is added step by step to the current matrix, not to the saved one,
                    // so oldRotation moves forward after each step.
                    baseMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
                    oldRotation=newRotation;
                }
        }
        // Runs for every handled event, including down and up, which set the matrix it already
        // had.
        imageView.setImageMatrix(baseMatrix);
        return true;
    }
    public Boolean flashOn = Boolean.FALSE;

    public final CameraEventListener pictureCallback = new CameraEventListener(this);

    // Euclidean distance between the first two pointers; points 3 px and 4 px apart on the axes
    // give 5. The event must have at least two pointers.
    public static float distanceOf(MotionEvent me) {
        float dx = me.getX(0) - me.getX(1);
        float dy = me.getY(0) - me.getY(1);
        return (float)Math.sqrt(dx * dx + dy * dy);
    }

    // Angle of the line from pointer 1 to pointer 0, in degrees between -180 and 180, from atan2.
    public static float angleOf(MotionEvent event){
        double deltaX = (event.getX(0)-event.getX(1));
        double deltaY = (event.getY(0)-event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    // From Android Q on, adds a MediaStore image row under Pictures/MagnifyingGlass, writes the
    // JPEG into it and opens a viewer for the new URI. On older versions nothing is written and no
    // toast is shown.
    public static void saveBitmapToMediaStore(MagnifyingGlass mainActivity, Bitmap bitmap) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                Date date = new Date();
                mainActivity.timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);

                ContentResolver resolver = mainActivity.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, mainActivity.timestamp + ".jpg");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "MagnifyingGlass");

                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null URI from insert throws here, and the catch below turns it into the "Image
                // not saved" toast.
                Objects.requireNonNull(uri);

                OutputStream outputStream = resolver.openOutputStream(uri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                Objects.requireNonNull(outputStream);
                outputStream.close();
                Toast.makeText(mainActivity, "Image Saved", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "image/*");
                // Lets the viewer app read this content URI without holding storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mainActivity.startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(mainActivity, "Image not saved \n" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    // Crops the current picture to the cropView rectangle, shows the result as cropView's
    // background and enables save-crop. cropView's left and top are relative to its parent, so the
    // rectangle must lie inside pictureView's snapshot or createBitmap throws
    // IllegalArgumentException.
    public void cropImage(View v){
        int cropX, cropY, cropWidth, cropHeight; // Dimensioni del rettangolo di ritaglio

        cropX = cropView.getLeft();
        cropY = cropView.getTop();
        cropWidth = cropView.getWidth();
        cropHeight = cropView.getHeight();


        // The drawing cache is on only while the snapshot is taken, so the cache is not kept for
        // every redraw.
        pictureView.setDrawingCacheEnabled(true);
        Bitmap originalBitmap = Bitmap.createBitmap(pictureView.getDrawingCache());
        pictureView.setDrawingCacheEnabled(false);

        croppedBitmap = Bitmap.createBitmap(originalBitmap, cropX, cropY, cropWidth, cropHeight);
        Drawable drawable = new BitmapDrawable(getResources(), croppedBitmap);

        // Imposta l'img ritagliata come sfondo del riquadro di ritaglio
        cropView.setBackground(drawable);
        // Swaps the save-crop icon and enables the button disabled in onCreate, now that
        // croppedBitmap holds a result.
        saveCropLayout.setBackgroundResource(R.drawable.crop);
        saveCropLayout.setEnabled(true);
    }

    public float newRotation;
    // baseMatrix is the matrix applied to the image; savedMatrix keeps its state from the start of
    // the gesture, so drag and zoom can be worked out again from one fixed point.
    public final Matrix baseMatrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    // 0 means no gesture, 1 drag, 2 pinch-zoom, 3 rotate; onTouch sets and reads these values.
    public int touchMode = 0;
    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();
    // Starts at 1 so the field holds a non-zero value before the first pinch replaces it.
    public float oldDist = 1f;
    public float oldRotation = 0f;
    // onCreate sets this to false, so the initial true only holds until onCreate runs.
    public boolean touchEnabled = true;
}
