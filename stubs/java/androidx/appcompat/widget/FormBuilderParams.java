// Stand-in for the consent service: what a form is built from.
package androidx.appcompat.widget;

import consent.FormData;

public final class FormBuilderParams {
    public final Object host;
    public FormData form;

    public FormBuilderParams(Object host) {
        this.host = host;
    }
}
