/*
 * Draws a brand mark as a centered row: a 48dp canvas showing five overlapping gradient circles
 * around a center disc, with a curved stem and a leaf stroke, then a spacer and a two-line text
 * block. The colors are picked once from isDark and shared by the canvas and the text, so the
 * first text line uses the same color that the petal gradient starts from. BrandLogo only forwards
 * to BoutiqueLogo, passing isWhite through as isDark.
 */
package com.renbetia.core.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun BoutiqueLogo(modifier: Modifier = Modifier, isDark: Boolean = false) {
    val primaryPastel = if (isDark) Color(0xFFFF8FAB) else Color(0xFFE91E63)
    val secondaryPastel = if (isDark) Color(0xFFFDCB6E) else Color(0xFFAD1457)
    val silverHighlight = if (isDark) Color.White else Color(0xFF2D3436)
    
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Canvas(modifier = Modifier.size(48.dp)) {
            val width = size.width
            val height = size.height
            
            val centerX = width * 0.5f
            // The flower center sits at 45% of the height rather than half, which leaves the lower
            // part of the canvas for the stem, whose curve ends at 95% of the height.
            val centerY = height * 0.45f
            
            val petalRadius = width * 0.18f
            // Petal centers sit at 0.85 of the petal radius from the middle, so neighbors overlap.
            // On a 48px canvas the radius is 8.64 and the offset is about 7.34; petals 72 degrees
            // apart are then about 8.6 apart, well under the 17.3 that two radii span.
            val petalRadiusWrapped = petalRadius * 0.85f
            
            // Draw flower petals: five circles placed every 72 degrees, starting at the top
            val petalBrush = Brush.radialGradient(
                colors = listOf(primaryPastel, secondaryPastel),
                center = Offset(centerX, centerY),
                radius = petalRadius * 2.2f
            )
            
            for (i in 0 until 5) {
                // Screen y grows downward, so for i = 0 the angle is -90 degrees, and sin(-90°) =
                // -1 puts the first petal straight above the center.
                val angle = Math.toRadians((i * 72.0) - 90.0)
                val px = centerX + (petalRadiusWrapped * cos(angle)).toFloat()
                val py = centerY + (petalRadiusWrapped * sin(angle)).toFloat()
                
                // Every petal shares one gradient centered on the flower with radius 2.2 ×
                // petalRadius (about 19 on a 48px canvas). That covers the petals' outer edges at
                // about 16, and each circle is drawn at 85% opacity over the earlier ones.
                drawCircle(
                    brush = petalBrush,
                    radius = petalRadius,
                    center = Offset(px, py),
                    alpha = 0.85f
                )
            }
            
            // Draw yellow flower center
            drawCircle(
                color = Color(if (isDark) 0xFFFFF176 else 0xFFFFEB3B),
                radius = petalRadius * 0.55f,
                center = Offset(centerX, centerY)
            )
            
            // Flower stem
            val stemPath = Path().apply {
                // The stem starts at 0.5 × petalRadius below the center, just inside the 0.55 ×
                // petalRadius disc. Because it is drawn after the disc, it paints over the disc's
                // lower edge.
                moveTo(centerX, centerY + petalRadius * 0.5f)
                // The control points move sideways by fixed dp amounts while the anchors scale
                // with the canvas height, so the stem's bend does not grow with the canvas.
                cubicTo(
                    centerX + 2.dp.toPx(), height * 0.7f,
                    centerX - 3.dp.toPx(), height * 0.8f,
                    centerX, height * 0.95f
                )
            }
            drawPath(
                path = stemPath,
                color = Color(0xFF388E3C),
                style = Stroke(width = 2.5.dp.toPx(), cap = StrokeCap.Round)
            )
            
            // Little leaf
            val leafPath = Path().apply {
                moveTo(centerX, height * 0.72f)
                // The leaf is an open quadratic curve drawn as a stroke, not a filled shape. It
                // starts on the stem's vertical axis at 72% of the height.
                quadraticTo(centerX + width * 0.2f, height * 0.62f, centerX + width * 0.15f, height * 0.75f)
            }
            drawPath(
                path = leafPath,
                color = Color(0xFF4CAF50),
                style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
            )
        }
        
        Spacer(modifier = Modifier.width(10.dp))
        
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "LiLa",
                color = primaryPastel,
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontWeight = FontWeight.Black,
                    letterSpacing = 1.sp,
                    lineHeight = 28.sp
                )
            )
            Text(
                text = "Çiçekçilik",
                color = silverHighlight,
                style = MaterialTheme.typography.labelMedium.copy(
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 2.sp
                )
            )
        }
    }
}

@Composable
fun BrandLogo(modifier: Modifier = Modifier, isWhite: Boolean = false) {
    // isWhite maps straight onto isDark, so a white logo uses the dark-mode color set.
    BoutiqueLogo(modifier = modifier, isDark = isWhite)
}
