/*
 * A Compose layout modifier that measures its single child and places it at the origin on a
 * graphics layer. The layer is configured by layerBlock, and the layout takes the child's size.
 * Equality and hashing use only the block, and inspectorInfo feeds the inspector data only.
 */
package app.graphics

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Constraints

class BlockGraphicsLayerModifier(val layerBlock: GraphicsLayerScope.() -> Unit,
                                 inspectorInfo: InspectorInfo.() -> Unit) : InspectorValueInfo(inspectorInfo),
	LayoutModifier {
	
	/**
	 * Measures the child with the given constraints and places it at the origin on a layer
	 * configured by [layerBlock].
	 */
	override fun MeasureScope.measure(
		measurable: Measurable,
		constraints: Constraints
	): MeasureResult {
		val p = measurable.measure(constraints)
		
		// The layout takes exactly the child's measured size, so the layer changes how the child
		// is drawn but not how much space it takes.
		return layout(p.width, p.height) {
			p.placeWithLayer(0, 0, layerBlock = layerBlock)
		}
	}
	
	/**
	 * inspectorInfo is ignored here, and lambdas compare by identity, so two modifiers are equal
	 * only when they share the same block instance.
	 */
	override fun equals(other: Any?): Boolean {
		if (other !is BlockGraphicsLayerModifier) return false
		return layerBlock == other.layerBlock
	}
	
	override fun hashCode(): Int {
		// Hashes the same single field that equals compares, so equal modifiers get equal hash
		// codes.
		return layerBlock.hashCode()
	}
	
	override fun toString(): String = "BlockGraphicsLayerModifier(block=$layerBlock)"
}
