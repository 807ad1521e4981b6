// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

public class TaskStarter {
    public static void attachHolder(TaskStarter starter, AppContextHolder holder) {
    }

    public void start() {
    }
}
