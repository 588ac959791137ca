package com.jalsania.bumpstobabes.web.bbweb.handlers;

import com.jalsania.bumpstobabes.web.bbweb.processor.RequestProcessor;

/**
 * 处理 JS 请求接口
 */
public interface JsHandler extends RequestProcessor {
}
