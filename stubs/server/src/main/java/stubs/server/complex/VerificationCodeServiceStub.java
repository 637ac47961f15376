package stubs.server.complex;

import com.brivitra.complexserver.msg.mvc.service.VerificationCodeService;
import com.brivitra.complexserver.msg.mvc.service.command.SendCodeCommand;
import com.brivitra.complexserver.msg.mvc.service.command.VerifyCodeCommand;
import com.brivitra.microservice.common.Result;
import com.brivitra.microservice.common.ResultUtils;

import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for complex-server's VerificationCodeService and the SMS gateway behind it: the code is
 * logged instead of sent, and kept in Redis under the command's cache key for five minutes.
 */
@Slf4j
@RestController
public class VerificationCodeServiceStub implements VerificationCodeService {

    private final RedisTemplate<String, Object> redisTemplate;

    public VerificationCodeServiceStub(RedisTemplate<String, Object> redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    @Override
    public Result generate(@RequestBody SendCodeCommand command) {
        redisTemplate.opsForValue().set(command.getCacheKey(), command.getCode(), 5, TimeUnit.MINUTES);
        log.info("SMS code {} for {} kept under {}", command.getCode(), command.getMobile(), command.getCacheKey());
        return ResultUtils.success();
    }

    @Override
    public Result validate(@RequestBody VerifyCodeCommand command) {
        return check(command.getCacheKey(), command.getCode()) ? ResultUtils.success() : ResultUtils.error("", "验证码错误");
    }

    /**
     * Whether the code is the one kept under the key; a matching code is used up.
     */
    public boolean check(String cacheKey, String code) {
        Object kept = redisTemplate.opsForValue().get(cacheKey);
        if (kept == null || !kept.equals(code)) {
            return false;
        }
        redisTemplate.delete(cacheKey);
        return true;
    }
}
