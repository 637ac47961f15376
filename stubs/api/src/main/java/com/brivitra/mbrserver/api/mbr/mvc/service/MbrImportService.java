package com.brivitra.mbrserver.api.mbr.mvc.service;

import com.brivitra.mbrserver.api.mbr.mvc.service.command.ImportMemberThreadCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.command.SaveMbrImportCommand;
import com.brivitra.mbrserver.api.mbr.mvc.service.dto.MbrImportDTO;
import com.brivitra.microservice.common.Result;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for mbr-server's API: imports of members from an uploaded Excel file.
 */
public interface MbrImportService {

    /**
     * Records a new import; answers it with its id.
     */
    @PostMapping("/mbr-import/save")
    Result<MbrImportDTO> save(@RequestBody SaveMbrImportCommand command);

    /**
     * Imports the rows, keeping the progress (the JSON of the MbrImportDTO) in Redis under the
     * command's flag.
     */
    @PostMapping("/mbr-import/sync")
    Result sync(@RequestBody ImportMemberThreadCommand command);

    /**
     * The merchant's imports.
     */
    @GetMapping("/mbr-import/find-list/{merchantId}")
    Result<List<MbrImportDTO>> findList(@PathVariable("merchantId") Long merchantId);
}
