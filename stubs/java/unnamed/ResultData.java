// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

public class ResultData {
    public ResultData(String callingPackage, ResultDetail detail, String details, long time) {
    }
}
