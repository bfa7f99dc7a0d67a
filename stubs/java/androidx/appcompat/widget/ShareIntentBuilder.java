// Stand-in for the support library's share intent builder.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;

public final class ShareIntentBuilder {
    public final Context context;
    public final Intent intent = new Intent(Intent.ACTION_SEND);
    public CharSequence chooserTitle;
    public ArrayList<String> toAddresses;
    public ArrayList<String> ccAddresses;
    public ArrayList<String> bccAddresses;
    public ArrayList<Uri> streams;

    // The second argument is not used here.
    public ShareIntentBuilder(Context context, int unused) {
        this.context = context;
    }

    // Adds the list to the addresses already under key.
    public void combineArrayExtra(String key, ArrayList<String> list) {
        String[] current = intent.getStringArrayExtra(key);
        ArrayList<String> all = new ArrayList<>();
        if (current != null) {
            all.addAll(Arrays.asList(current));
        }
        all.addAll(list);
        intent.putExtra(key, all.toArray(new String[0]));
    }
}
