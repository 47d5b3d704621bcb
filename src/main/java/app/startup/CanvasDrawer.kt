package app.startup

import android.content.Context
import data.dao.AccountRepository

/**
 * target holds either an AccountRepository or a d0.d_2 depending on the constructor; the drawing
 * methods need the d0.d_2 form.
 */
class CanvasDrawer {
    val target: Any

    /**
     * ctx is ignored; only the repository is kept.
     */
    constructor(ctx: Context, accountRepository: AccountRepository) {
        this.target = accountRepository
    }

    constructor(drawContext: d0.d_2) {
        target = drawContext
    }

    fun clipPath(path: b0.r_2, clipOp: Int) {
        val canvas = (target as d0.d_2).a()
        canvas.h(path, clipOp)
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        val canvas = (target as d0.d_2).a()
        canvas.e(left, top, right, bottom, clipOp)
    }

    fun clipInset(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = target as d0.d_2
        val canvas: app.graphics.C_2 = drawContext.a()
        // Shrinks the draw size by the insets on each axis, e.g. width 100 with left 10 and right
        // 20 gives 70.
        val size = F9.b_2.b(
            a0.h_2.e(drawContext.f()) - (right + left),
            a0.h_2.c(drawContext.f()) - (bottom + top),
        )
        // Insets larger than the current size are rejected before the size or translation changes.
        require(a0.h_2.e(size) >= 0.0f && a0.h_2.c(size) >= 0.0f) { "Width and height must be greater than or equal to zero" }
        drawContext.b(size)
        // Moves the origin to the inset's top-left corner so drawing starts inside it.
        canvas.f(left, top)
    }

    fun rotateAround(pivot: Long) {
        val canvas: app.graphics.C_2 = (target as d0.d_2).a()
        // Moving the pivot to the origin, rotating, then moving back makes the rotation happen
        // about the pivot rather than (0,0).
        canvas.f(a0.e_2.c(pivot), a0.e_2.d(pivot))
        canvas.t()
        canvas.f(-a0.e_2.c(pivot), -a0.e_2.d(pivot))
    }

    fun scaleAround(
        scaleX: Float,
        scaleY: Float,
        pivot: Long,
    ) {
        val canvas: app.graphics.C_2 = (target as d0.d_2).a()
        // Same move, scale, move back sequence, so the pivot stays fixed while scaling.
        canvas.f(a0.e_2.c(pivot), a0.e_2.d(pivot))
        canvas.a(scaleX, scaleY)
        canvas.f(-a0.e_2.c(pivot), -a0.e_2.d(pivot))
    }

    fun transform(matrix: FloatArray) {
        val canvas = (target as d0.d_2).a()
        canvas.r(matrix)
    }

    fun translate(dx: Float, dy: Float) {
        val canvas = (target as d0.d_2).a()
        canvas.f(dx, dy)
    }
}
