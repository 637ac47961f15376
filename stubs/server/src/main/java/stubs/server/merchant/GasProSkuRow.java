package stubs.server.merchant;

import com.brivitra.merchantserver.api.pro.mvc.service.dto.GasProSkuDTO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Stand-in for merchant-server's oil product record: one row of the table "gasProSkus", the fields
 * of GasProSkuDTO and the mark that it was deleted. A deleted product leaves the lists but is still
 * found by its id, so that records which name it keep its name.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GasProSkuRow extends GasProSkuDTO {

    private boolean deleted;

    /**
     * Whether the merchant's product lists show it: his own and not deleted.
     */
    public boolean listedFor(Long merchantId) {
        return !deleted && getMerchantId().equals(merchantId);
    }
}
