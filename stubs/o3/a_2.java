// Stand-in for the dependency-injection library's provider type.
package o3;

public interface a_2 {
}
