// Stand-in for the consent service: told when a form has loaded.
package j3;

public interface c_2 {
    void b(n2.j_2 consentForm);
}
