/*
 * Prints whether the current clock is past a fixed millisecond timestamp.
 */
package hotmail.backup;

public class Test {

	public static void main(String[] args) {

		System.out.println(System.currentTimeMillis() > 1745842981000l);

	}

}
