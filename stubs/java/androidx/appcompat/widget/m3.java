// Stand-in for the support library's share intent builder.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;

public final class m3 {
    public final Context a;
    public final Intent b = new Intent(Intent.ACTION_SEND);
    public CharSequence c;
    public ArrayList<String> d;
    public ArrayList<String> e;
    public ArrayList<String> f;
    public ArrayList<Uri> g;

    // The second argument is not used here.
    public m3(Context context, int unused) {
        this.a = context;
    }

    // Adds the list to the addresses already under key.
    public void a(String key, ArrayList<String> list) {
        String[] current = b.getStringArrayExtra(key);
        ArrayList<String> all = new ArrayList<>();
        if (current != null) {
            all.addAll(Arrays.asList(current));
        }
        all.addAll(list);
        b.putExtra(key, all.toArray(new String[0]));
    }
}
