package com.brivitra.complexserver.qrcode.mvc.service;

import com.brivitra.complexserver.qrcode.mvc.service.command.DeleteQrcodeCommand;
import com.brivitra.complexserver.qrcode.mvc.service.command.ModifyQrcodeCommand;
import com.brivitra.complexserver.qrcode.mvc.service.command.SaveQrcodeCommand;
import com.brivitra.complexserver.qrcode.mvc.service.condition.FindQrcodeCondition;
import com.brivitra.complexserver.qrcode.mvc.service.dto.QrcodeDTO;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for complex-server's API: the merchants' payment QR codes.
 */
public interface QrcodeService {

    /**
     * The merchant's QR codes, filtered by name and staff where given.
     */
    @PostMapping("/qrcode/find-by-condition")
    Result<List<QrcodeDTO>> findByCondition(@RequestBody FindQrcodeCondition condition);

    @GetMapping("/qrcode/get/{id}")
    Result<QrcodeDTO> get(@PathVariable("id") Long id);

    @GetMapping("/qrcode/get-by-code")
    Result<QrcodeDTO> getByCode(@RequestParam("code") String code);

    /**
     * Creates a QR code with a new code; answers its id.
     */
    @PostMapping("/qrcode/save")
    Result<Long> save(@RequestBody SaveQrcodeCommand command);

    @PostMapping("/qrcode/modify")
    Result<Void> modify(@RequestBody ModifyQrcodeCommand command);

    @PostMapping("/qrcode/delete")
    Result<Void> delete(@RequestBody DeleteQrcodeCommand command);
}
