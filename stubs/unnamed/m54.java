// Stand-in for the crash-report SDK's kit type; no crash reporting service is used here.
package unnamed;

public abstract class m54 {
}
