/*
 * Profile screen for the logged-in user: it shows the stored avatar, saves a submitted nickname,
 * opens the logout confirmation, and lets the user replace the avatar. An avatar tap first checks
 * the permissions needed on the running Android version. If any is missing, it shows an
 * explanation dialog that can trigger the system request; otherwise it opens a single-image
 * gallery whose picks are cropped square. Both edits follow the same order: the new value is
 * written into the view model's form, then updateUserInfo is called.
 */
package com.peldanex.app.views.user.userinfoviews

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.peldanex.app.R
import com.peldanex.app.views.user.accountlogoutcancellation.AccountLogOutCancellationActivity
import com.peldanex.app.views.user.userinfoviews.vm.UserInfoViewsVM
import com.peldanex.basemodule.BaseActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import app.databinding.ActivityUserInfoViewsBinding
import permission.dialog.AvatarPermissionDialog
import engine.PictureImageEngine
import app.session.LoginSession
import util.loadImageWithPlaceholder
import java.io.File

class UserInfoViewsActivity : BaseActivity<UserInfoViewsVM, ActivityUserInfoViewsBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_user_info_views

    override fun initView() {
        // 设置默认头像
        loadImageWithPlaceholder(this, binding.avatarView, LoginSession.getLoginData().user_photo, R.drawable.home_drawer_avatar)

        // The nickname is set on the form before updateUserInfo runs, so the update sees the new
        // value.
        binding.editText.setOnTextSubmit { it -> viewModel.form.nickname.set(it); viewModel.updateUserInfo() }

        // 退出逻辑
        binding.phoneView.setOnClickListener {
            // Despite the view's name, this opens the logout variant of the confirmation screen,
            // with type 0.
            viewModel.startActivity(AccountLogOutCancellationActivity.Launcher.createLogoutIntent())
        }

        // 头像选择
        binding.avatarView.setOnClickListener {

            // The gallery opens only when all listed permissions are granted. If any one is missing, the
            // explanation dialog is shown instead.
            val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,// 读取图片权限
                Manifest.permission.CAMERA // 照相权限
            ) else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,// 读取权限
                Manifest.permission.CAMERA // 照相权限
            ) else arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,// 读取权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE,// 写权限
                Manifest.permission.CAMERA // 照相权限
            )
            // The list depends on the version: API 33 and above needs READ_MEDIA_IMAGES and
            // CAMERA, API 29 to 32 needs READ_EXTERNAL_STORAGE and CAMERA, and older versions also
            // add WRITE_EXTERNAL_STORAGE.
            if(!hasPermissions(requiredPermissions)){
                // The system permission request is made only when the dialog's callback reports
                // true; a false result requests nothing.
                AvatarPermissionDialog.create { bool -> if(bool) {
                    // 弹出权限请求对话框
                    ActivityCompat.requestPermissions(this, requiredPermissions, 1111)
                } }.showDialog(supportFragmentManager)
            }else {
                // 进入相册
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .setImageEngine(PictureImageEngine.getInstance()) // 外部传入图片加载引擎，必传项
                    .setMaxSelectNum(1) // 最大选择数量
                    .setSelectionMode(2) //多选: SelectModeConfig.MULTIPLE 或单选: SelectModeConfig.SINGLE
                    .setCropEngine(object : CropFileEngine { // 证件照、头像，裁剪尺寸配置
                        // Each picked image goes through uCrop with a fixed 1:1 aspect ratio, and
                        // the output is capped at 500 by 500 pixels.
                        override fun onStartCrop(
                            fragment: Fragment?,
                            srcUri: Uri?,
                            destinationUri: Uri?,
                            dataSources: ArrayList<String>?,
                            requestCode: Int,
                        ) {
                            // Both URIs must be non-null, because the !! assertions throw
                            // otherwise.
                            val crop = UCrop.of(srcUri!!, destinationUri!!, dataSources)
                            crop.withAspectRatio(1f, 1f)
                                .withMaxResultSize(500, 500)
                            crop.startEdit( fragment!!.requireActivity(), fragment,requestCode)
                        }
                    })
                    .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>) {
                        // An empty result changes nothing; otherwise only the first item is used,
                        // which matches the maximum selection of one.
                        if(result.size>0){
                            // cutPath points to the cropped file, so the form receives the square
                            // version capped at 500 pixels rather than the original image.
                            val file = File(result[0]?.cutPath)
                            viewModel.form.avatarFile.set(file); viewModel.updateUserInfo()
                            // The avatar view is reloaded from the local cropped file, whatever
                            // updateUserInfo does.
                            PictureImageEngine.getInstance().loadImage(this@UserInfoViewsActivity, result[0]?.cutPath, binding.avatarView)
                        }
                    }

                    override fun onCancel() {

                    }
                })
            }
        }

    }


    /**
     * 检查权限
     * @param permissions Array<String>
     * @return Boolean
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        // 权限返回值，用于检查权限
        var result = 0

        // 遍历权限数组，检查是否具有权限
        for (permission in permissions) {
            // Permissions are checked in array order, and the first one not granted ends the check
            // with false; an empty array returns true.
            result = ContextCompat.checkSelfPermission(this, permission)
            // 如果无权限，跳出循环
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        // 如果遍历完了数组里所有权限都获得了，返回 true
        return true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result under UCrop.REQUEST_CROP is handled. It reloads the avatar view from
        // the output Uri's path, but unlike onResult it neither puts the file into the form nor
        // calls updateUserInfo.
        if (resultCode == RESULT_OK) {
            if(requestCode==UCrop.REQUEST_CROP) {
                // data is asserted non-null for an OK crop result, while a null output Uri simply
                // skips the reload.
                val resultUri: Uri? = UCrop.getOutput(data!!)
                resultUri?.let {
                    val cutPath = resultUri.path
                    PictureImageEngine.getInstance().loadImage(this@UserInfoViewsActivity, cutPath, binding.avatarView)
                }
            }
        }
    }

}
