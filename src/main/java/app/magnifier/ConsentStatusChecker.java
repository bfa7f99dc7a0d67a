package app.magnifier;

public final class ConsentStatusChecker {
    public final ConsentFormLauncher launcher;

    public ConsentStatusChecker(ConsentFormLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Always ends by calling onConsentChecked on the owning activity, whatever status is stored.
     */
    public final void checkConsentStatus() {
        ConsentFormLauncher launcher = this.launcher;
        launcher.glass.component.a.b.getInt("consent_status", 0);
        launcher.glass.onConsentChecked();
    }
}
