// Stand-in for the dependency-injection deferred handler; it is called with the provider once one is set.
package e3;

public interface h_2 {
    void a(s3.a_2 provider);
}
