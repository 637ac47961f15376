/*
 * Upload result wrapper holding an array of per-file results, each with an access url and a
 * storage path.
 */
package com.brivitra.merchantapi.common.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 文件上传结果
 */
@Data
@ApiModel("文件上传结果")
public class UploadFileResponse {
    /**
     * Element i belongs to the i-th uploaded file, so clients match results by position rather
     * than by file name.
     */
    @ApiModelProperty(value = "各文件的上传结果，与上传顺序一致")
    private UploadFileResult[] results;

    /**
     * 单个文件的上传结果
     */
    @Data
    @ApiModel("单个文件上传结果")
    public static class UploadFileResult {
        @ApiModelProperty(value = "访问地址")
        private String url;

        @ApiModelProperty(value = "存储路径")
        private String path;
    }
}
