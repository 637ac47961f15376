package com.brivitra.dream.common.upload.oss;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.dream.common.upload.UploadContent;
import com.brivitra.dream.common.upload.UploadResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;

/**
 * Stand-in for Aliyun OSS: keeps uploaded files in a local folder (setting oss.local-dir) and answers their file: URLs.
 */
public class AliyunOssClient {

    @Value("${oss.local-dir:${java.io.tmpdir}/merchant-api-oss}")
    private String localDir;

    /**
     * Stores the bytes under a unique name; the path is that name, the URL reads the file back.
     */
    public UploadResult upload(UploadContent content) {
        String path = UUID.randomUUID().toString().replace("-", "") + "_"
                + StringUtils.defaultIfBlank(new File(StringUtils.defaultString(content.getFileName())).getName(), "file");
        try (InputStream in = content.getInputStream()) {
            Path dir = Files.createDirectories(Paths.get(localDir));
            Path target = dir.resolve(path);
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            return new UploadResult(target.toUri().toString(), path);
        } catch (IOException e) {
            throw new BaseException("", "文件上传失败:" + e.getMessage());
        }
    }

    public UploadResult[] batchUpload(UploadContent[] contents) {
        UploadResult[] results = new UploadResult[contents.length];
        for (int i = 0; i < contents.length; i++) {
            results[i] = upload(contents[i]);
        }
        return results;
    }
}
