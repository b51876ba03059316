// Stand-in for the dependency-injection provider.
package s3;

public interface a_2 {
    Object get();
}
