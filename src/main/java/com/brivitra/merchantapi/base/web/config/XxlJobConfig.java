/*
 * Turns on XXL-JOB support and registers components from the base task package.
 */
package com.brivitra.merchantapi.base.web.config;

import com.brivitra.microservice.xxl.job.EnableXxlJob;

import org.springframework.context.annotation.ComponentScan;

@EnableXxlJob
@ComponentScan(basePackages = "com.brivitra.merchantapi.base.task")
public class XxlJobConfig {
}
