// Stand-in for the consent service: what a form is built from.
package androidx.appcompat.widget;

import consent.ConsentHost;
import consent.FormData;

public final class FormBuilderParams {
    public final ConsentHost host;
    public FormData form;

    public FormBuilderParams(ConsentHost host) {
        this.host = host;
    }
}
