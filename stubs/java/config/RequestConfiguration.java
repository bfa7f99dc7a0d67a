// Stand-in for the consent service's request settings.
package config;

public final class RequestConfiguration {
    public boolean testMode;

    public RequestConfiguration() {
    }

    public RequestConfiguration(RequestConfiguration builder) {
        this.testMode = builder.testMode;
    }
}
