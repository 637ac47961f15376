package com.brivitra.mbrserver.api.score.mvc.service.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for mbr-server's API: a points mall activity with its description.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MbrScoreExchangeDetailDTO extends MbrScoreExchangeDTO {

    private String description;
}
