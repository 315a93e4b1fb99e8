/*
 * Builds rounded GradientDrawable backgrounds in code, either a flat colour or a gradient, with
 * one radius for every corner or a per-corner radii array, and optionally a stroke. Most public
 * companion functions forward to four private or shared builders (solid, the two gradient
 * overloads and withStroke), so a change to how corners, colours or direction are applied belongs
 * in those builders. Each companion builder allocates a new drawable per call. The two instance
 * methods instead style and return the drawable the caller passes in.
 */
package app.ui.drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable

/**
 * Rounded rectangle backgrounds built in code: a solid colour or a left-to-right gradient, with a
 * corner radius in pixels. drawable and gradientDrawable are shared drawables that a screen
 * replaces and styles itself.
 */
class DrawableHolder {

    /**
     * Mutates and returns the given shape rather than a new one. colorRes is resolved through
     * Context.getColor, so it must be a colour resource id, not an ARGB value.
     */
    fun getRoundDrawable(shape: GradientDrawable, radius: Float, context: Context, colorRes: Int): GradientDrawable {
        shape.setColor(context.getColor(colorRes))
        shape.cornerRadius = radius
        return shape
    }

    /**
     * Fill and corner radius go through getRoundDrawable first, then the stroke is added.
     * strokeWidth is in pixels and strokeColorRes is a resource id like colorRes.
     */
    fun getStrokeRoundDrawable(shape: GradientDrawable, radius: Float, strokeWidth: Int, context: Context, colorRes: Int, strokeColorRes: Int): GradientDrawable {
        getRoundDrawable(shape, radius, context, colorRes)
        shape.setStroke(strokeWidth, context.getColor(strokeColorRes))
        return shape
    }

    companion object {
        @JvmField
        var drawable: GradientDrawable = GradientDrawable()

        @JvmField
        var gradientDrawable: GradientDrawable? = null

        /**
         * A shared instance for callers of the two resource-based instance methods.
         */
        val instance = DrawableHolder()

        /**
         * color here is an ARGB value, not a resource id. radius applies to all four corners. A
         * fresh drawable per call lets two views style their backgrounds independently.
         */
        fun solid(color: Int, radius: Float): GradientDrawable {
            val shape = GradientDrawable()
            shape.setColor(color)
            shape.cornerRadius = radius
            return shape
        }

        /**
         * The fixed LEFT_RIGHT direction is what every colors-and-radius overload below produces.
         */
        fun gradient(colors: IntArray, radius: Float): GradientDrawable {
            val shape = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
            shape.cornerRadius = radius
            return shape
        }

        /**
         * orientation is an index into GradientDrawable.Orientation (0 top to bottom, 1 top right
         * to bottom left, 2 right to left, ...).
         */
        private fun gradient(radius: Float, orientation: Int, colors: IntArray): GradientDrawable {
            // The index is taken in the enum's declared order, so only 0 to 7 are valid and other
            // values throw. For example, 6 selects LEFT_RIGHT, the same direction the public
            // gradient builder uses.
            val shape = GradientDrawable(GradientDrawable.Orientation.values()[orientation], colors)
            shape.cornerRadius = radius
            return shape
        }

        /**
         * Returns the same shape so it can wrap a builder call directly, as the stroke helpers at
         * the end do.
         */
        private fun withStroke(shape: GradientDrawable, strokeWidth: Int, strokeColor: Int): GradientDrawable {
            shape.setStroke(strokeWidth, strokeColor)
            return shape
        }

        // solid colour, rounded

        fun roundSolid(color: Int, radius: Float) = solid(color, radius)

        @JvmStatic
        fun createRoundedDrawable(color: Int, radius: Float) = solid(color, radius)

        fun createSolidDrawable(color: Int, radius: Float) = solid(color, radius)

        fun createSolidBackground(color: Int, radius: Float) = solid(color, radius)

        fun createStrokeBackground(color: Int, radius: Float) = solid(color, radius)

        fun createButtonDrawable(color: Int, radius: Float) = solid(color, radius)

        fun createRoundDrawable(color: Int, radius: Float) = solid(color, radius)

        fun createRoundBackground(color: Int, radius: Float) = solid(color, radius)

        fun createRoundRectDrawable(color: Int, radius: Float) = solid(color, radius)

        fun createRoundRectBackground(color: Int, radius: Float) = solid(color, radius)

        fun createRoundedColor(color: Int, radius: Float) = solid(color, radius)

        fun createTranslucentDrawable(color: Int, radius: Float) = solid(color, radius)

        fun getRoundedDrawable(color: Int, radius: Float) = solid(color, radius)

        fun roundedBackground(color: Int, radius: Float) = solid(color, radius)

        fun roundedPanelBackground(color: Int, radius: Float) = solid(color, radius)

        fun solidRoundRect(color: Int, radius: Float) = solid(color, radius)

        fun solidRoundRectAlt(color: Int, radius: Float) = solid(color, radius)

        fun solidRoundRectBg(color: Int, radius: Float) = solid(color, radius)

        /**
         * The colour comes from a resource id and the int radius is widened to pixels as a float,
         * e.g. 8 becomes 8f.
         */
        fun getDrawable(context: Context, colorRes: Int, radius: Int) = solid(context.getColor(colorRes), radius.toFloat())

        /**
         * radii holds an x/y pair per corner.
         */
        fun getShapeDrawable(color: Int, radii: FloatArray): GradientDrawable {
            val shape = GradientDrawable()
            shape.setColor(color)
            // cornerRadii takes eight values, an x/y pair per corner in the order top-left,
            // top-right, bottom-right, bottom-left. For example, floatArrayOf(r, r, r, r, 0f, 0f,
            // 0f, 0f) rounds only the top corners.
            shape.cornerRadii = radii
            return shape
        }

        // left-to-right gradient, rounded

        fun createGradientDrawable(radius: Float, vararg colors: Int) = gradient(colors, radius)

        fun createGradientDrawable(colors: IntArray, radius: Float = 0f) = gradient(colors, radius)

        /**
         * The orientation index is read as in the private gradient builder, so 6 gives left to
         * right.
         */
        @JvmStatic
        fun createGradientDrawable(radius: Float, orientation: Int, colors: IntArray) = gradient(radius, orientation, colors)

        fun createGradient(radius: Float, colors: IntArray) = gradient(colors, radius)

        /**
         * Same result as the overload above; only the argument order differs, and the parameter
         * types tell the two apart.
         */
        fun createGradient(colors: IntArray, radius: Float) = gradient(colors, radius)

        fun createGradientBackground(colors: IntArray, radius: Float) = gradient(colors, radius)

        @JvmStatic
        fun createGradientRoundedDrawable(colors: IntArray, radius: Float) = gradient(colors, radius)

        fun gradientBackground(radius: Float, colors: IntArray) = gradient(colors, radius)

        fun gradientBackground(colors: IntArray, radius: Float) = gradient(colors, radius)

        fun gradientBackground(radius: Float, orientation: Int, colors: IntArray) = gradient(radius, orientation, colors)

        fun gradientRoundRect(colors: IntArray, radius: Float) = gradient(colors, radius)

        fun roundGradient(colors: IntArray, radius: Float) = gradient(colors, radius)

        fun roundGradient(radius: Float, colors: IntArray) = gradient(colors, radius)

        fun getGradientDrawable(radius: Float, colors: IntArray) = gradient(colors, radius)

        fun getGradientDrawable(radius: Float, orientation: Int, colors: IntArray) = gradient(radius, orientation, colors)

        /**
         * Takes the Orientation value itself and per-corner radii instead of an index and a single
         * radius.
         */
        fun getGradientDrawable(colors: IntArray, orientation: GradientDrawable.Orientation, radii: FloatArray): GradientDrawable {
            val shape = GradientDrawable(orientation, colors)
            shape.cornerRadii = radii
            return shape
        }

        /**
         * The stroke is added to the already rounded gradient, so it follows the same corners.
         */
        fun createGradientWithStroke(colors: IntArray, radius: Float, strokeWidth: Int, strokeColor: Int) =
            withStroke(gradient(colors, radius), strokeWidth, strokeColor)

        /**
         * Builds exactly what createGradientWithStroke builds.
         */
        fun getStringGradientDrawable(colors: IntArray, radius: Float, strokeWidth: Int, strokeColor: Int) =
            withStroke(gradient(colors, radius), strokeWidth, strokeColor)
    }
}
