package stubs.server.complex;

import com.brivitra.complexserver.gaswork.mvc.service.dto.GasWorkRecordDetailDTO;

import lombok.Data;

/**
 * Stand-in for complex-server's handover record: an attendant's finished work period (its id is
 * the work period's) with the figures taken when it was saved.
 */
@Data
public class GasWorkRecordRow {

    private Long id;

    private Long merchantId;

    private Long staffId;

    private GasWorkRecordDetailDTO detail;
}
