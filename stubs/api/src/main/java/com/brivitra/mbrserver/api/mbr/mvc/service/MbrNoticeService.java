package com.brivitra.mbrserver.api.mbr.mvc.service;

import com.brivitra.mbrserver.api.mbr.mvc.service.command.SaveOrModifyNoticeCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrNoticeDTO;
import com.brivitra.microservice.common.Result;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: the merchants' carousel notices.
 */
public interface MbrNoticeService {

    @PostMapping("/mbr-notice/save-or-modify")
    Result saveOrModify(@RequestBody SaveOrModifyNoticeCommand command);

    /**
     * The merchant's notice, or none.
     */
    @GetMapping("/mbr-notice/find-all-notice/{merchantId}")
    Result<MbrNoticeDTO> findAllNotice(@PathVariable("merchantId") Long merchantId);
}
