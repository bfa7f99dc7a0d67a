// Stand-in for the consent service: its executor and the preferences that hold consent_status.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

import tasks.ExecutorHolder;

public final class ConsentComponent {
    public final ExecutorHolder executorHolder = new ExecutorHolder();
    public final Store store;

    public ConsentComponent(Context context) {
        this.store = new Store(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
    }

    public static final class Store {
        public final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
