package com.module.basemvvm.camera2

import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.module.basemvvm.databinding.ModuleBaseMvvmExCameraActivityBinding

/**
 * A camera screen: the preview fills it, and the take button hands the frame shown at that moment
 * to handleResult.
 */
abstract class ExCameraActivity : AppCompatActivity() {
    protected lateinit var binding: ModuleBaseMvvmExCameraActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ModuleBaseMvvmExCameraActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTake.setOnClickListener { handleResult(binding.viewFinder.bitmap) }
    }

    /** Receives the captured picture. */
    abstract fun handleResult(bitmap: Bitmap?)
}
