// Stand-in for the consent service: the form cached by the last info update.
package consent;

import androidx.appcompat.widget.FormBuilderParams;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public final class FormRequester {
    public final AtomicReference<FormData> cachedForm = new AtomicReference<>();
    public final Supplier<FormBuilderParams> builderProvider;

    public FormRequester(ConsentHost host) {
        this.builderProvider = () -> new FormBuilderParams(host);
    }
}
