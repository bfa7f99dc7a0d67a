// Stand-in for the consent service: builds a web form's provider.
package androidx.appcompat.widget;

import consent.ConsentHost;
import consent.FormData;
import consent.FormProvider;

public final class WebFormBuilder {
    public final FormProvider provider;

    public WebFormBuilder(ConsentHost host, FormData form) {
        this.provider = new FormProvider(host, form);
    }
}
