create table client (
	client_no varchar(36) not null primary key,
	client_name varchar(255),
	client_short_name varchar(255),
	client_address varchar(255),
	client_zip varchar(255),
	client_phone varchar(255),
	client_fax varchar(255),
	client_email varchar(255),
	client_contact_name varchar(255),
	client_remarks varchar(255),
	client_activate_time date
);

create table department (
	department_no varchar(36) not null primary key,
	department_name varchar(255) not null,
	department_desc varchar(255) not null,
	department_status int not null,
	department_sort_id int not null,
	department_parent_id varchar(36),
	department_cate int not null,
	department_create_date date not null,
	department_memo varchar(255) not null
);

create table jobtitle (
	jobtitle_no varchar(36) not null primary key,
	jobtitle_name varchar(255) not null,
	jobtitle_desc varchar(255) not null,
	jobtitle_status int not null,
	jobtitle_need_gm_approve int not null,
	jobtitle_sort_id int not null
);

create table positionbase (
	pb_id varchar(36) not null primary key,
	pb_job_title varchar(36) not null,
	pb_name varchar(255) not null,
	pb_dept_id varchar(36) not null,
	pb_in_charge int not null,
	pb_max_exceed int not null,
	pb_status int not null,
	pb_sort_id int not null
);

create table position (
	position_id varchar(36) not null primary key,
	position_pb_id varchar(36) not null,
	position_parent_id varchar(36),
	position_take_num int not null,
	position_emp_no varchar(36),
	position_full_time int
);

create table employee (
	emp_no varchar(36) not null primary key,
	emp_distinct_no varchar(255) not null,
	emp_name varchar(255) not null,
	emp_birth_date date not null,
	emp_gender int not null,
	emp_identification_type int not null,
	emp_identification_no varchar(255) not null,
	emp_type varchar(36) not null,
	emp_work_date date not null,
	emp_join_date date not null,
	emp_dept_no varchar(36) not null,
	emp_location_no varchar(36) not null,
	emp_status int not null,
	emp_create_time date not null,
	emp_last_change_by varchar(36) not null,
	emp_last_change_time date not null,
	emp_shift_type int not null,
	emp_import_by_interface int not null,
	emp_pb_no varchar(36) not null,
	emp_machine_no int not null
);

create table userinfo (
	ui_emp_no varchar(36) not null primary key,
	ui_username varchar(255) not null,
	ui_password varchar(255) not null,
	ui_role varchar(255) not null,
	ui_status int not null,
	ui_create_by varchar(36) not null,
	ui_create_time date not null,
	ui_last_change_by varchar(36) not null,
	ui_last_change_time date not null,
	ui_auth varchar(255) not null,
	ui_level_restrict int not null
);

insert into client (client_no) values ('DEMO');
