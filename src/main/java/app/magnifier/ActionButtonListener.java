/*
 * Handles touches for the buttons of the Abb screen and for a list popup, choosing its behaviour
 * by kind. For kinds 0 to 6, a press swaps the button to its pressed image and a release restores
 * the normal image and then acts: kind 0 builds a share intent through ShareIntentBuilder and
 * opens a chooser, kind 1 opens the store page of promotedAppId, kind 2 opens an email chooser,
 * and kinds 3 to 6 open a URL held in an Abb field. Any other kind schedules or cancels the
 * ListPopup's pendingTask on its handler.
 */
package app.magnifier;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopup;
import androidx.appcompat.widget.ShareIntentBuilder;

import com.valrolio.magnifyingglass.Abb;
import com.valrolio.magnifyingglass.R;

import java.util.ArrayList;

/**
 * One touch handler for several buttons. kind picks the branch, and owner must be the Abb activity
 * for kinds 0 to 6 and a ListPopup for any other kind, or the casts fail.
 */
public final class ActionButtonListener implements View.OnTouchListener {
    public final int kind;
    public final Object owner;

    public ActionButtonListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Kinds 0 to 6 return true for every action, which consumes the press so that the matching
        // release is delivered here. The default branch returns false, so this listener does not
        // consume the event.
        switch (this.kind) {
            case 0:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((Abb) owner).shareButton.setBackgroundResource(R.drawable.sharek);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((Abb) owner).shareButton.setBackgroundResource(R.drawable.share);
                    // The intent is taken from the builder and filled in directly. The builder's
                    // context, address lists and streams are then read back from it to finish the
                    // intent.
                    ShareIntentBuilder builder = new ShareIntentBuilder((Abb) owner, 1);
                    Intent intent = builder.intent;
                    intent.setType("text/plain");
                    builder.chooserTitle = "Chooser title";
                    // The shared text is a store link whose id parameter is this app's package
                    // name, read at tap time.
                    intent.putExtra("android.intent.extra.TEXT", (CharSequence) ("http://play.google.com/store/apps/details?id=" + ((Abb) owner).getPackageName()));
                    Context context = builder.context;
                    ArrayList<String> toAddresses = builder.toAddresses;
                    // Each list that is not null goes to builder.combineArrayExtra under its extra key
                    // and the field is then nulled. Null lists are skipped.
                    if (toAddresses != null) {
                        builder.combineArrayExtra("android.intent.extra.EMAIL", toAddresses);
                        builder.toAddresses = null;
                    }
                    ArrayList<String> ccAddresses = builder.ccAddresses;
                    if (ccAddresses != null) {
                        builder.combineArrayExtra("android.intent.extra.CC", ccAddresses);
                        builder.ccAddresses = null;
                    }
                    ArrayList<String> bccAddresses = builder.bccAddresses;
                    if (bccAddresses != null) {
                        builder.combineArrayExtra("android.intent.extra.BCC", bccAddresses);
                        builder.bccAddresses = null;
                    }
                    ArrayList<Uri> streams = builder.streams;
                    // Attach the streams as extras and clip data, as a single or a multiple send.
                    attachStreams:
                    {
                        boolean multiple;
                        // Only two or more streams make a multiple send; one stream, no streams or
                        // a null list keep the single SEND action.
                        if (streams != null && streams.size() > 1) {
                            multiple = true;
                        } else {
                            multiple = false;
                        }
                        if (!multiple) {
                            intent.setAction("android.intent.action.SEND");
                            if (streams == null || streams.isEmpty()) {
                                intent.removeExtra("android.intent.extra.STREAM");
                                intent.setClipData(null);
                                intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // Leaving the block here skips the clip-data step below, which
                                // reads streams.get(0) and would fail on a null or empty list. The
                                // read-permission flag is also cleared because no URI is left to
                                // grant.
                                break attachStreams;
                            }
                            // With exactly one stream, it goes in as a single Parcelable extra
                            // rather than as a list.
                            Parcelable parcelable = streams.get(0);
                            intent.putExtra("android.intent.extra.STREAM", parcelable);
                        } else {
                            intent.setAction("android.intent.action.SEND_MULTIPLE");
                            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", streams);
                        }
                        CharSequence charSequenceExtra = intent.getCharSequenceExtra("android.intent.extra.TEXT");
                        String stringExtra = intent.getStringExtra("android.intent.extra.HTML_TEXT");
                        Uri uri = streams.get(0);
                        // The clip's MIME type is the intent's type, text/plain here, and its
                        // first item joins the text, the HTML text and the first URI. With three
                        // streams, for example, this item holds the first URI and the loop adds
                        // items for the second and third, giving three items.
                        ClipData clipData = new ClipData(null, new String[]{intent.getType()}, new ClipData.Item(charSequenceExtra, stringExtra, null, uri));
                        int size = streams.size();
                        for (int i = 1; i < size; i++) {
                            Uri streamUri = streams.get(i);
                            ClipData.Item item = new ClipData.Item(streamUri);
                            clipData.addItem(item);
                        }
                        intent.setClipData(clipData);
                        // The read grant applies to the URIs carried in the clip data, which lets
                        // the chosen app open them.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // builder.chooserTitle, set above, becomes the chooser title.
                    context.startActivity(Intent.createChooser(intent, builder.chooserTitle));
                }
                return true;
            case 1:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((Abb) owner).adsButton.setBackgroundResource(R.drawable.adsk);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((Abb) owner).adsButton.setBackgroundResource(R.drawable.ads);
                    // The market scheme is tried first. When no activity handles it,
                    // ActivityNotFoundException leads to the web store address with the same
                    // promotedAppId.
                    try {
                        ((Abb) owner).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + ((Abb) owner).promotedAppId)));
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        ((Abb) owner).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + ((Abb) owner).promotedAppId)));
                    }
                }
                return true;
            case 2:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((Abb) owner).mailButton.setBackgroundResource(R.drawable.mailk);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((Abb) owner).mailButton.setBackgroundResource(R.drawable.mail);
                    String subject = "Foodadditives:";
                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail.
                    // The subject is fixed and the body starts empty.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "postmaster@support.example", null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    ((Abb) owner).startActivity(Intent.createChooser(intent, "Send email..."));
                }
                return true;
            // Kinds 3, 4, 5 and 6 follow one pattern: on release they open facebookUrl,
            // twitterUrl, youtubeUrl or paintUrl with ACTION_VIEW, each parsed at tap time from
            // the Abb field.
            case 3:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((Abb) owner).facebookButton.setBackgroundResource(R.drawable.facek);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((Abb) owner).facebookButton.setBackgroundResource(R.drawable.face);
                    ((Abb) owner).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((Abb) owner).facebookUrl)));
                }
                return true;
            case 4:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((Abb) owner).twitterButton.setBackgroundResource(R.drawable.twitk);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((Abb) owner).twitterButton.setBackgroundResource(R.drawable.twit);
                    ((Abb) owner).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((Abb) owner).twitterUrl)));
                }
                return true;
            case 5:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((Abb) owner).youtubeButton.setBackgroundResource(R.drawable.tubeik);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((Abb) owner).youtubeButton.setBackgroundResource(R.drawable.tubei);
                    ((Abb) owner).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((Abb) owner).youtubeUrl)));
                }
                return true;
            case 6:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((Abb) owner).paintButton.setBackgroundResource(R.drawable.paintk);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((Abb) owner).paintButton.setBackgroundResource(R.drawable.paint);
                    ((Abb) owner).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((Abb) owner).paintUrl)));
                }
                return true;
            default:
                {
                    // A press inside the showing popup schedules its pending task; a release cancels it.
                    int action = event.getAction();
                    // Coordinates are relative to the touched view and are truncated to int.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    if (action == MotionEvent.ACTION_DOWN) {
                        ListPopup popup = (ListPopup) owner;
                        PopupWindow window = popup.window;
                        if (window != null && window.isShowing() && x >= 0) {
                            // The press counts as inside when 0 <= x < width and 0 <= y < height
                            // of the popup window. With a width of 300, for example, x = 299 is
                            // inside and x = 300 is outside.
                            if (x < window.getWidth() && y >= 0 && y < window.getHeight()) {
                                // pendingTask runs only if no ACTION_UP arrives within 250 ms,
                                // because the release branch below removes it; a quick tap
                                // therefore never triggers it.
                                popup.handler.postDelayed(popup.pendingTask, 250L);
                                return false;
                            }
                        }
                    }
                    if (action == MotionEvent.ACTION_UP) {
                        ListPopup popup = (ListPopup) owner;
                        // removeCallbacks does nothing when no task is pending, so every release
                        // cancels without checking any state.
                        popup.handler.removeCallbacks(popup.pendingTask);
                    }
                    return false;
                }
        }
    }
}
