package unnamed

/**
 * Provides values of mathematical constants.
 */
object MathConstants {
	/**
	 * Ratio of the circumference of a circle to its diameter, approximately equal to 3.14159.
	 */
	const val PI = 3.141592653589793

	/**
	 * Base of the natural logarithm, approximately equal to 2.71828.
	 */
	const val E = 2.718281828459045
}
