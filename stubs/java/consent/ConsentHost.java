// Stand-in for the consent service's entry point: one per app, handing out its component and form requester.
package consent;

import android.app.Application;
import android.content.Context;

import java.util.function.Supplier;

public final class ConsentHost {
    public static ConsentHost instance;

    public final Application application;
    public final Supplier<ConsentComponent> componentProvider;
    public final Supplier<FormRequester> requesterProvider;

    public ConsentHost(Application application) {
        this.application = application;
        ConsentComponent component = new ConsentComponent(application);
        FormRequester requester = new FormRequester(this);
        this.componentProvider = () -> component;
        this.requesterProvider = () -> requester;
    }

    public static synchronized ConsentHost get(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentHost(application);
        }
        return instance;
    }
}
