/*
 * Plays a Lottie animation from the raw resources in an endless loop, sized and placed by the
 * caller's modifier.
 */
package com.finance.trade_learn.view.loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.finance.trade_learn.R

/** The loading animation of raw/animation, played over and over. */
@Composable
fun LoadingLottieAnimation(modifier: Modifier) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.animation))
    // The composition loads asynchronously, and nothing is drawn while its value is null.
    LottieAnimation(composition.value, modifier = modifier, iterations = LottieConstants.IterateForever)
}
