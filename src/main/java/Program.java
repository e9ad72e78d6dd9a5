/** 
 * Main program launches Controller 
 */
public class Program {
    public static void main(String[] args) {
        // The instance is not stored, and main returns right after the constructor finishes.
        new Controller();
    }
}
