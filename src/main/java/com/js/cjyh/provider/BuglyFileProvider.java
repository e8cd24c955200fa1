package com.js.cjyh.provider;

import androidx.core.content.FileProvider;

/**
 * @desc: 内部存储file provider(防止与外部应用冲突)
 */
public class BuglyFileProvider extends FileProvider {
}
