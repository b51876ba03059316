// Stand-in for the dependency-injection deferred handler; the dispatch task only checks it is there.
package e3;

public interface h_2 {
}
